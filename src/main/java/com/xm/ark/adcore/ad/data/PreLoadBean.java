package com.xm.ark.adcore.ad.data;

import java.util.List;

/** The start-up pre-load config from the server: the positions whose ads are loaded into the pool at start. */
public class PreLoadBean {
    public List<String> adPositionIds;
}
