/*
 * Receives each loaded payload with its index, or an error signal.
 */
package app.asset;

import java.io.Serializable;

public interface LoadCallback {
  void onLoaded(int index, Serializable data);
  void onError();
}
