/*
 * Callback for requests whose success payload and failure are both discarded.
 */
package com.quavafen.callmodule.vm

import com.obraren.tool.network.response.IResponse

class EmptyResponse : IResponse<Any> {
    override fun onSuccess(t: Any?) {
    }

    override fun onFailure(code: String?, msg: String?) {
    }
}
