// Stand-in for the Shumeng device-id SDK (cn.shuzilm.core), which no registry serves: the device-id answer.
package cn.shuzilm.core;

public interface Listener {

    void handler(String id);
}
