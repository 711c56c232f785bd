package com.obraren.tool.base.live

import androidx.lifecycle.MutableLiveData

/**
 * 页面数据
 */
class Live<T> : MutableLiveData<T>()
