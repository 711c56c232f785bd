/*
 * Holds the single process-wide ObjectBox BoxStore, built from the application context the first
 * time init runs. Every DAO reads store, so init must run before any of them, because the lateinit
 * property throws if it is read unset. When the app provider reports a debug build, init also
 * starts the ObjectBox browser.
 */
package com.quavafen.callmodule.data.local

import android.content.Context
import com.quavafen.callmodule.data.model.MyObjectBox
import com.quavafen.callshow.StringDecoder
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import unnamed.AppProviderManager

object ObjectBox {

    lateinit var store: BoxStore

    @JvmStatic
    fun init(context: Context) {
        // Later calls return early, so the store is built only once per process.
        if (::store.isInitialized) {
            return
        }
        store = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
        val appProvider = AppProviderManager.getInstance().getAppProvider()
        // A null provider counts as not debug, so the browser is not started.
        if (appProvider?.isDebug == true) {
            val started: Boolean = AndroidObjectBrowser(store).start(context)
            StringDecoder.decode("")
            StringDecoder.decode("") + started
        }

    }
}
