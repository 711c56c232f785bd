/*
 * ARouter calls inject on a FakeVirtualInCallActivity to copy three intent extras into the
 * activity's @Autowired fields.
 */
package com.quavafen.callmodule.fakepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

/**
 * ARouter 参数注入
 */
class `FakeVirtualInCallActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = o as FakeVirtualInCallActivity
        // Each extra is looked up by the key that StringDecoder.decode returns. When the intent
        // lacks that extra, the field's current value is the default, so the field keeps its
        // initial false or -1.
        target.finishOnClick = target.intent.getBooleanExtra(StringDecoder.decode(""), target.finishOnClick)
        target.backgroundResId = target.intent.getIntExtra(StringDecoder.decode(""), target.backgroundResId)
        target.closeIconResId = target.intent.getIntExtra(StringDecoder.decode(""), target.closeIconResId)
    }
}
