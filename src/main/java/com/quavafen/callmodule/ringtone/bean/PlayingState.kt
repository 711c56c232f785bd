package com.quavafen.callmodule.ringtone.bean

/** What the ringtone player plays now: the list (category) it plays from, whether it plays, and the item's position. */
class PlayingState(val categoryId: Int, val isPlaying: Boolean, val position: Int)
