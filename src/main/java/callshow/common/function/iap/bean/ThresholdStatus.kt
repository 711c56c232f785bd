/*
 * Its flag stays null when the response leaves it out.
 */
package callshow.common.function.iap.bean

/**
 * 流量阈值状态接口返回的数据：true 表示受限
 */
class ThresholdStatus {
    var isThresholdStatus: Boolean? = null
}
