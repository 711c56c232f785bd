/*
 * Fills the activity's categoryId from the launching intent's "categoryId" extra; when the extra
 * is absent, the field keeps its current value.
 */
package com.quavafen.callmodule.ringtone.activity

import com.alibaba.android.arouter.facade.template.ISyringe

public class `DailySpecialSongActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as DailySpecialSongActivity
        substitute.categoryId = substitute.intent.getIntExtra("categoryId", substitute.categoryId)
    }
}
