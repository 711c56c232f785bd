package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import unnamed.WallPaperApi

/**
 * The subjects: the theme categories of the category list (type 1, the theme categories that the new-user
 * pages fetch too). An empty list stands for a failed load.
 */
class SubjectListViewModel : ViewModel() {
    private val subjectList = MutableLiveData<MutableList<CategoryBean>>()

    fun getSubjectList(): LiveData<MutableList<CategoryBean>> = subjectList

    fun loadSubjectList() {
        WallPaperApi.loadWallPaper(1, object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                subjectList.postValue(
                    if (response == null) ArrayList() else JSON.parseArray(response.toString(), CategoryBean::class.java)
                )
            }

            override fun onFailure(code: String?, msg: String?) {
                subjectList.postValue(ArrayList())
            }
        })
    }
}
