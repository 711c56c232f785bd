package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/** A GDT server bid that gave no price: the loader records the failure (code and message) and the next one loads. */
public final class S2sPriceFailTask implements Runnable {
    private final AdLoader loader;
    private final String nbr;
    private final String message;

    public S2sPriceFailTask(AdLoader loader, String nbr, String message) {
        this.loader = loader;
        this.nbr = nbr;
        this.message = message;
    }

    @Override
    public void run() {
        loader.loadFailStat(nbr + "-" + message);
        loader.loadNext();
    }
}
