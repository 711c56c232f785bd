/*
 * Copies router intent extras into a WallpaperDetailActivity's @Autowired fields. Each read passes
 * the field's current value as the default, so a missing extra leaves that field unchanged.
 */
package com.quavafen.callmodule.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

// ARouter 按类名 <目标类>$$ARouter$$Autowired 查找此注入类
class `WallpaperDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws a ClassCastException if the target is any other type.
    val substitute = target as WallpaperDetailActivity
    substitute.isDynamicWallpaper = substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.isDynamicWallpaper)
    substitute.id = substitute.intent.getLongExtra(StringDecoder.decode(""), substitute.id)
    // extras is null when the intent carries no bundle; the elvis then keeps the current title.
    // The same applies to both URL fields below.
    substitute.title = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.title) ?:
        substitute.title
    substitute.sourceUrl = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.sourceUrl) ?:
        substitute.sourceUrl
    substitute.sourceUrlSmall = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.sourceUrlSmall) ?:
        substitute.sourceUrlSmall
  }
}
