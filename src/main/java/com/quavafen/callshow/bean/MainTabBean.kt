package com.quavafen.callshow.bean

/** One bottom tab of the main screen, as the tab config (or its cached JSON) gives it: 1 web, 2 native. */
class MainTabBean {
    var id: Int = 0
    var type: Int = 0
    var url: String? = null
    var index: Int = 0
    var name: String? = null
}
