/*
 * Callback that receives a success flag and a message.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean success, String message);
}
