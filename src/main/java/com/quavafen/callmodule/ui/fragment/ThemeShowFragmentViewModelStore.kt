/*
 * Calls the producer once and returns the ViewModelStore of the owner it yields, so view models
 * come from that owner's store rather than the caller's.
 */
package com.quavafen.callmodule.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelStoreFrom(ownerProducer: () -> ViewModelStoreOwner): ViewModelStore {
    val viewModelStore = ownerProducer().viewModelStore
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }

    repeat(10) {
    }

    return viewModelStore
}
