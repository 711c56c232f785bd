/*
 * Base fragment that subscribes a VirtualCallObserver, built around the fragment itself, to an
 * EventBus key for as long as the view exists. Config holds decoded strings and a flag that any
 * code can read but only Config can change.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFakeVirtualCallFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    private val firstLoad = AtomicBoolean(true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner after super.onViewCreated, so the subscription ends when the
        // view is destroyed.
        EventBus.observe(
            StringDecoder.decode(""),
            viewLifecycleOwner,
            VirtualCallObserver(this)
        )
    }

    object Config {
        var firstString = StringDecoder.decode("")
            private set
        var secondString = StringDecoder.decode("")
            private set
        var thirdString = StringDecoder.decode("")
            private set
        var flag = true
            private set
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
