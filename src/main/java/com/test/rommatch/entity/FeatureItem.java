package com.test.rommatch.entity;

/** One device feature test of a match item: which feature, the value, and how to compare. */
public class FeatureItem {
    private String key;
    private String value;
    private String condition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }
}
