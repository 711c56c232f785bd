/*
 * Parses the category reply as a JSON array of CategoryBean and publishes it on the view model's
 * categoryListData. Failures and empty arrays both publish an empty list.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.network.response.IResponse

internal class CategoryResponseCallback(private val model: RingtoneViewModel) : IResponse<Any> {
    override fun onSuccess(response: Any?) {
        // A null reply posts nothing, so observers keep the list they last received.
        if (response != null) {
            val listJSON: List<CategoryBean> =
                JSON.parseArray(response.toString(), CategoryBean::class.java)
            if (listJSON?.isNotEmpty() == true) {
                model.categoryListData.postValue(listJSON)
            } else {
                model.categoryListData.postValue(ArrayList())
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        model.categoryListData.postValue(ArrayList())
    }
}
