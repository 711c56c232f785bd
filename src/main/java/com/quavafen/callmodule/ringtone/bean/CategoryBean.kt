package com.quavafen.callmodule.ringtone.bean

/** A category of the ringtone, wallpaper and subject lists, as the server sends it. */
class CategoryBean(
    var id: Int = 0,
    var name: String = "",
    var introduce: String = "",
    var backgroundUrl: String = "",
)
