/*
 * ObjectBox entity for one call-log row. An id of 0 means the row is not stored yet, and put
 * assigns it a new id.
 */
package com.quavafen.callmodule.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class CallLogEntity(
    @Id var id: Long = 0,
    var callId: Long = 0,
    var name: String? = null,
    var number: String? = null,
    var date: Long = 0,
    var time: Long = 0,
    var type: Int = 0,
)
