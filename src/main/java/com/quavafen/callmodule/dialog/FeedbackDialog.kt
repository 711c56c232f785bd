/*
 * Shows dialog_feedback in a DialogFragment, filling its RecyclerView with a FeedbackAdapter and
 * attaching click listeners to iv_close and tv_open_feedback. The view is inflated in onCreateView
 * and wired in onViewCreated, which the fragment framework calls after it.
 */
package com.quavafen.callmodule.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter

/**
 * The feedback dialog: the list of feedback reasons to tick, a close button and the button that opens the
 * feedback page.
 */
class FeedbackDialog : DialogFragment() {

    /**
     * The adapter is created with the fragment, not with the view. The same instance therefore
     * outlives view recreation and is reattached on each onViewCreated.
     */
    val adapter = FeedbackAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_feedback)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        // Each listener is constructed with this fragment rather than with the clicked view.
        view.findViewById<View>(R.id.iv_close).setOnClickListener(FeedbackDismissListener(this))
        view.findViewById<View>(R.id.tv_open_feedback).setOnClickListener(FeedbackOpenListener(this))
    }
}
