package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class VirtualCallObserver(private val fragment: BaseFakeVirtualCallFragment<*>) : Observer<String> {
    override fun onChanged(result: String) {
        // Nothing to update for a new value.
    }
}
