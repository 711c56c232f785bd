/*
 * Fills FixToolActivity's fromPath from the "fromPath" extra of the intent that launched it when
 * ARouter injects it. If the bundle or the extra is missing, the field keeps its current value.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `FixToolActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given any object other than a
        // FixToolActivity.
        val substitute = target as FixToolActivity
        substitute.fromPath = substitute.intent.extras?.getString("fromPath", substitute.fromPath) ?: substitute.fromPath
    }
}
