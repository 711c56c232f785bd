/*
 * For example, of("12", "34") returns 1234, while of("1", "x"), or digits beyond the long range,
 * return 0.
 */
package unnamed;

/**
 * 混淆代码里与常量比较的占位数值：两段文本拼成的十进制数，不是数字时为 0
 */
public class OpaqueValue {

    public static long of(String first, String second) {
        try {
            return Long.parseLong(first + second);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
