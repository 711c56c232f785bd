/*
 * Holds one top tab that fastjson fills from JSON and ObjectBox stores as an entity, so the same
 * object serves for both parsing and local storage.
 */
package com.quavafen.callmodule.data.model

import com.alibaba.fastjson.annotation.JSONField
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The JSON id stays separate from the ObjectBox key entityId; JSON afterIcon and beforeIcon fill
 * the selected and unselected icons, and name and type fill tabName and tabType.
 */
@Entity
data class TopTab (
    @JSONField(name = "id")
    var id: Int = 0,
    var categoryId: String = "",
    @Id var entityId: Long = 0,  // 这个字段不用赋值，由 ObjectBox 自增

    @JSONField(name = "name")
    val tabName: String = "",

    @JSONField(name = "type")
    val tabType : Int = 0,
    val introduce: String = "",
    val backgroundUrl: String = "",
    var isSelect:Boolean = false, //本地逻辑判断
    @JSONField(name = "afterIcon")
    var  selecteIcon:String = "", // 选中的图标
    @JSONField(name = "beforeIcon")
    var unselecteIcon:String = "" ,// 未选中的图标
    @JSONField(name = "afterFontColor")
    val afterFontColor: String = "",
    @JSONField(name = "beforeFontColor")
    val beforeFontColor: String = "",
    var classify:String = "",

)
