package com.xm.ark.adcore.ad.loader;

class AdLoaderPair {
    public AdLoader primary;
    public AdLoader secondary;
}
