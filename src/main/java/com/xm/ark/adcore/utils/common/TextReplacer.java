/*
 * Replaces a fixed pattern in a TextView's text with a reward unit. resolveRewardUnit picks that
 * unit from the scene ad parameters or, failing that, from a default chosen by product id, and it
 * caches the result in a public static field for later calls.
 */
package com.xm.ark.adcore.utils.common;

import android.text.TextUtils;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;

public class TextReplacer {

    // 需要被替换的字段
    public static final String replacePattern = StringDecoder.decode("");

    public static String cachedRewardUnit;

    public static void replaceText(TextView textView) {
        if (textView == null) {
            return;
        }
        CharSequence currentText = textView.getText();
        if (currentText instanceof String) {
            // Only plain String text is rewritten; spanned or other CharSequence text is left
            // unchanged. replaceAll treats the pattern as a regular expression.
            textView.setText(((String) currentText).replaceAll(replacePattern, resolveRewardUnit()));
        }
    }

    /**
     * 获取奖励单位的展示值，解析结果会被缓存
     *
     * @return 奖励单位
     */
    public static String resolveRewardUnit() {
        // 已缓存的直接返回
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            return cachedRewardUnit;
        }
        // 若未缓存，进行解析
        String productId = AdCoreManager.getProductId();
        String rewardUnit;
        String sceneParamRewardUnit = "";
        if (AdCoreManager.getSceneAdParams() != null) {
            sceneParamRewardUnit = AdCoreManager.getSceneAdParams().getRewardUnit();
        }
        // 优先使用参数中配置的奖励单位
        if (!TextUtils.isEmpty(sceneParamRewardUnit)) {
            // A non-empty unit from the scene parameters overrides both product-based defaults.
            rewardUnit = sceneParamRewardUnit;
        } else {
            rewardUnit = StringDecoder.decode("");
            if (StringDecoder.decode("").equals(productId)) {
                rewardUnit = StringDecoder.decode("");
            }
        }
        // Once a non-empty unit is cached, later changes to the scene parameters or product id are
        // not seen, while an empty result is resolved again on the next call.
        cachedRewardUnit = rewardUnit;
        return rewardUnit;
    }
}
