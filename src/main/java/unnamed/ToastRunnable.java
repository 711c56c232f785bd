/*
 * Runnable that shows a toast made of its message plus a fixed suffix, using the context of the
 * owning DownloadHelper.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.toast.ToastUtils;

class ToastRunnable implements Runnable {
    final String message;
    final DownloadHelper owner;

    /**
     * Holds the helper and the text from construction on. Nothing is read until run is called.
     */
    ToastRunnable(DownloadHelper downloadHelper, String msg) {
        this.owner = downloadHelper;
        this.message = msg;
    }

    @Override
    public void run() {
        ToastUtils.makeText(this.owner.context, (this.message + StringDecoder.decode("")), 0).show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
