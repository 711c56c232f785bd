/*
 * Inflates FragmentIncallMenuBinding through SimpleFragment and adds no behaviour of its own;
 * DialFragment places it in inCallContainer.
 */
package com.quavafen.callmodule.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavafen.callmodule.databinding.FragmentIncallMenuBinding
import com.quavafen.callmodule.simple.base.SimpleFragment

class InCallMenuFragment : SimpleFragment<FragmentIncallMenuBinding>() {


    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentIncallMenuBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Nothing is wired here; the layout is shown exactly as inflated.
     */
    override fun initView() {
    }
}
