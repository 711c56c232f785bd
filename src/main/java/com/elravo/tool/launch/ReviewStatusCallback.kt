package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/** Hands the review-status answer (true while the app is under review) on to [callback]. */
class ReviewStatusCallback(private val callback: IResponse<Any>?) : (Boolean) -> Unit {
    override fun invoke(underReview: Boolean) {
        callback?.onSuccess(underReview)
    }
}
