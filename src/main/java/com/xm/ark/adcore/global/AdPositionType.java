package com.xm.ark.adcore.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds an ad position's type (a position config's adPositionType). */
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
}
