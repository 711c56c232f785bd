/*
 * Callback receiving the nature-traffic prejudgement result bean.
 */
package com.xm.ark.deviceActivate;

/**
 * 接收自然量预判结果
 */
public interface PrejudgeNatureListener {

    void onResult(PrejudgeNatureBean r);

}
