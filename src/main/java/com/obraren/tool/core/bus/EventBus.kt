/*
 * Routes events by string key. post stores a value in the key's LiveData channel, which is created
 * on first use, and observe attaches an observer bound to a lifecycle that passes on only values
 * of the wanted type.
 */
package com.obraren.tool.core.bus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 以字符串为键的事件总线：每个键是一个 LiveData 通道，观察者随其 LifecycleOwner 活跃时收到其类型的事件，
 * owner 销毁后自动移除。
 */
object EventBus {

    private val channels = HashMap<String, MutableLiveData<Any?>>()

    /**
     * Synchronized so that two threads asking for the same new key get one shared channel instead
     * of two.
     */
    @PublishedApi
    @Synchronized
    internal fun channel(key: String): MutableLiveData<Any?> = channels.getOrPut(key) { MutableLiveData() }

    @JvmStatic
    fun post(key: String, value: Any?) {
        val channel = channel(key)
        // On the main thread the value is set at once. From other threads postValue hands it to
        // the main thread, and if several posts arrive before it runs, only the last is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.value = value
        } else {
            channel.postValue(value)
        }
    }

    @JvmStatic
    fun postInt(key: String, value: Int) = post(key, value)

    /** Only the key's events of type [T] reach the observer. */
    inline fun <reified T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) {
        // One channel carries every type, so a String posted on a key watched through observeInt
        // is dropped here and never cast.
        channel(key).observe(owner) { if (it is T) observer.onChanged(it) }
    }

    @JvmStatic
    fun observeInt(key: String, owner: LifecycleOwner, observer: Observer<Int>) = observe(key, owner, observer)

    @JvmStatic
    fun observeString(key: String, owner: LifecycleOwner, observer: Observer<String>) = observe(key, owner, observer)
}
