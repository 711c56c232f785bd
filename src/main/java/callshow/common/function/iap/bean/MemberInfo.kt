/*
 * Holds one flag, isMember, which is false until the response sets it.
 */
package callshow.common.function.iap.bean

/**
 * 会员信息接口返回的数据
 */
class MemberInfo {
    var isMember: Boolean = false
}
