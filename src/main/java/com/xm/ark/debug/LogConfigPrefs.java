/*
 * Returns the log categories that are switched on, stored as a set of enum constant names in a
 * named SPUtils preferences file.
 */
package com.xm.ark.debug;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogConfigPrefs {

    private static final String prefsFileName = StringDecoder.decode("");

    private static final String enabledTagsKey = StringDecoder.decode("");



    public static LogConfigE[] getEnabledLogConfigs() {
        Set<String> enabledTags = SPUtils.getInstance(prefsFileName).getStringSet(enabledTagsKey, null);
        if (enabledTags == null) {
            // 首次使用时写入默认开启的日志类型
            enabledTags = new HashSet<>();
            enabledTags.add(LogConfigE.USER_TAG.name());
            enabledTags.add(LogConfigE.AD_LOAD.name());
            enabledTags.add(LogConfigE.AD_SOURCE.name());
            // The true argument makes SPUtils commit synchronously, so the defaults are saved
            // before this call returns and later calls read them instead of rebuilding them.
            SPUtils.getInstance(prefsFileName)
                    .put(enabledTagsKey, enabledTags, true);
        }
        List<LogConfigE> ret = new ArrayList<>();
        for (String tag : enabledTags) {
            LogConfigE config = null;
            try {
                // Stored names with no matching LogConfigE constant are skipped instead of failing
                // the whole read; the result follows the set's iteration order, not the enum's
                // declaration order.
                config = LogConfigE.valueOf(tag);
            } catch (IllegalArgumentException ignored) {
            }
            if(config != null) {
                ret.add(config);
            }
        }
        return ret.toArray(new LogConfigE[0]);
    }

}
