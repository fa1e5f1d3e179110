/*
 * Loads app assets and reports through a LoadCallback. openAsset opens a named asset through its
 * file descriptor. deliver hands an indexed result to the executor, which later calls the
 * callback's onLoaded through a DeliverTask. The constructor picks a format-version key from the
 * running SDK level.
 */
package app.asset;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {

  public boolean loaded = false;
  public byte[] keyBytes;
  public final byte[] versionKeyBytes;

  public final Executor executor;
  public final LoadCallback callback;
  public final String assetName;
  public Segment[] segments;

  public final File file;

  public AssetLoader(
      AssetManager assetManager,
      Executor executor,
      LoadCallback callback,
      String assetName,
      File file
  ) {
    this.executor = executor;
    this.callback = callback;
    this.assetName = assetName;
    this.file = file;

    // Only API levels 24 to 33 have a known format version
    versionKeyBytes = Build.VERSION.SDK_INT > 33 ? null : switch (Build.VERSION.SDK_INT) {
      case Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1 -> FormatVersion.FOR_N;
      case Build.VERSION_CODES.O -> FormatVersion.FOR_O;
      case Build.VERSION_CODES.O_MR1 -> FormatVersion.FOR_O_MR1;
      case Build.VERSION_CODES.P, Build.VERSION_CODES.Q, Build.VERSION_CODES.R -> FormatVersion.FOR_P;
      case Build.VERSION_CODES.S, Build.VERSION_CODES.S_V2, Build.VERSION_CODES.TIRAMISU -> FormatVersion.FOR_S;
      // Only levels below 24 reach this arm, since every level from 24 to 33 is listed above; for
      // example, level 28 yields FOR_P and level 23 yields null.
      default -> null;
    };
  }

  /**
   * Returns null when the asset cannot be opened as a descriptor, and onError fires only if the
   * exception message contains "compressed", so callers must null-check the result. Other
   * IOExceptions propagate to the caller.
   */
  public FileInputStream openAsset(AssetManager assetManager, String assetName) throws IOException {
    FileInputStream inputStream = null;

    try {
      inputStream = assetManager.openFd(assetName).createInputStream();
    } catch (FileNotFoundException fileNotFoundException) {
      String message = fileNotFoundException.getMessage();
      if (message != null && message.contains("compressed")) {
        callback.onError();
      }
    }

    return inputStream;
  }

  public void deliver(int index, Serializable data) {
    var task = new DeliverTask(this, index, data);
    executor.execute(task);
  }
}
