package com.quavafen.callmodule.data.model

/** A video file of the device's media store. */
class VideoInfo(
    var id: Int = 0,
    var title: String = "",
    var path: String = "",
    var size: Long = 0,
    var duration: Long = 0,
)
