package com.android.model.bean

import com.alibaba.fastjson.JSON

/** A user group of the group-info config. */
class GroupInfoBean {
    var desc: String? = null

    fun toJSONString(): String = JSON.toJSONString(this)
}
