package com.test.rommatch.entity;

import java.util.List;

/** The ROM permission config file (Gson): the match items, each naming the device features it fits. */
public class PermissionConfig {
    private List<MatchItem> match_items;

    public List<MatchItem> getMatch_items() {
        return match_items;
    }
}
