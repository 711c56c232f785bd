/*
 * Fills the routed activity's two boolean fields from its launching intent's extras when ARouter
 * injects it. Each field's current value is the fallback when an extra is missing.
 */
package com.quavafen.callmodule.guide.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

open class `NewUserSettingActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(any: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other object is passed in.
        val substitute = any as NewUserSettingActivity
        substitute.newUser = substitute.intent.getBooleanExtra(StringDecoder.encode(""), substitute.newUser)
        substitute.fromGuide = substitute.intent.getBooleanExtra(StringDecoder.encode(""), substitute.fromGuide)
    }
}
