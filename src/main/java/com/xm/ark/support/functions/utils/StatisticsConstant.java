/*
 * Holds three statistics string constants, each decoded once by StringDecoder when the class
 * loads.
 */
package com.xm.ark.support.functions.utils;

import com.quavafen.callshow.StringDecoder;

/**
 * 统计
 */
public class StatisticsConstant {

    public static final String WheelFragment_Activity = StringDecoder.decode("HA==");
    public static final String IdiomAnswerFragment_Activity = StringDecoder.decode("Hw==");
    public static final String SdkSignFuliActivity_Activity = StringDecoder.decode("GA==");
}
