/*
 * Listener told of integer status changes and of completion.
 */
package auth.api;

public interface StatusListener {
    void onComplete();
    void onStatusChanged(int status);
}
