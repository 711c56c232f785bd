package com.xm.ark.adcore.ad.loader;

class AdLoaderPair {
    public AdLoader primary;
    public AdLoader secondary;

    /** In the chain from the loader: the last loader that loaded, and the last one that has a result. */
    static AdLoader[] resolvePair(AdLoader loader) {
        AdLoader lastSucceed = null;
        AdLoader lastResult = null;
        for (AdLoader current = loader; current != null; current = current.getNextLoader()) {
            if (current.loadSucceed) {
                lastSucceed = current;
            }
            if (current.mHasLoadResult) {
                lastResult = current;
            }
        }
        return new AdLoader[]{lastSucceed, lastResult};
    }
}
