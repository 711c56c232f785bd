package unnamed;

import com.xm.ark.base.net.ICommonRequestListener;

/** The GDT loader's S2S bidding callback; the tasks it posts reach the loader through {@code outer}. */
abstract class RequestCallback implements ICommonRequestListener {
    final AbstractAdWorker outer;

    RequestCallback(AbstractAdWorker outer) {
        this.outer = outer;
    }
}
