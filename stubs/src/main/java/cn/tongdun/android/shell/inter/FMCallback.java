// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell), which no registry serves:
// the callback that receives the device's "black box" token.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
