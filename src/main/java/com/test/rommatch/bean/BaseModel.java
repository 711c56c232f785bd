package com.test.rommatch.bean;

/** Base of the models that the rommatch JSON helpers parse with Gson. */
public class BaseModel {
}
