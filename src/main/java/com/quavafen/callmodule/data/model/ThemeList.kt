package com.quavafen.callmodule.data.model

/** One page of a theme (or ringtone) list as the server sends it. */
class ThemeList(
    var list: List<ThemeData> = ArrayList(),
    var hasNext: Boolean = false,
    var currPage: Int = 1,
    var total: Int = 0,
)
