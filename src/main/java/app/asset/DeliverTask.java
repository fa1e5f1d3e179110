/*
 * Carries one index and payload from AssetLoader.deliver and, when the executor runs it, passes
 * them to the loader callback's onLoaded.
 */
package app.asset;

import java.io.Serializable;

public final class DeliverTask implements Runnable {
  public final AssetLoader loader;
  public final int index;
  public final Serializable data;

  public DeliverTask(AssetLoader loader, int index, Serializable data) {
    this.loader = loader;
    this.index = index;
    this.data = data;
  }

  @Override
  public void run() {
    loader.callback.onLoaded(index, data);
  }
}
