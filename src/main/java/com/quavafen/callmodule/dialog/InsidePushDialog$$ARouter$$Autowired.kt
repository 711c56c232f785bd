/*
 * ARouter injector for InsidePushDialog. It fetches the SerializationService from ARouter, casts
 * the target, and copies the style extra from the launching intent into the activity's field.
 */
package com.quavafen.callmodule.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

public class `InsidePushDialog$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as InsidePushDialog
        // The current style is passed as the default, so a missing extra keeps -1.
        substitute.style = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.style)

    }
}
