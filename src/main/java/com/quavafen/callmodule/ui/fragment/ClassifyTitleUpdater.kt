/*
 * Copies the view model's classify title onto the VideoItemView shown at the view model's current
 * list position, if that view is on screen.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.ui.view.VideoItemView

class ClassifyTitleUpdater(private val fragment: ThemeShowFragment) {
    suspend fun update() {
        // Position 0 is never updated. Any other position is updated only when the layout manager
        // holds a view there and that view is a VideoItemView; otherwise the call does nothing.
        if (fragment.viewModel.getCurrentPosition() > 0
            && (fragment.layoutManager.findViewByPosition(fragment.viewModel.getCurrentPosition()) is VideoItemView)
        ) {
            val itemView = fragment.layoutManager
                .findViewByPosition(fragment.viewModel.getCurrentPosition()) as VideoItemView?
            itemView?.setClassifyTitle(fragment.viewModel.getClassifyTitle())
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
