package com.test.rommatch.entity;

import java.util.List;

/** One match item of the config: the features a device must have, the shown and the full permission ids. */
public class MatchItem {
    private List<FeatureItem> feature_items;
    private List<Integer> permissions;
    private List<Integer> allpermissions;

    public List<FeatureItem> getFeature_items() {
        return feature_items;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public List<Integer> getAllpermissions() {
        return allpermissions;
    }
}
