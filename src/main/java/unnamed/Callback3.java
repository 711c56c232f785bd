/*
 * Two-outcome callback: onSuccess or onFailure, neither carrying data.
 */
package unnamed;

public interface Callback3 {
    void onSuccess();

    void onFailure();
}
