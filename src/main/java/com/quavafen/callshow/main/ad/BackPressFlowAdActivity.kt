package com.quavafen.callshow.main.ad

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obraren.tool.core.bus.EventBus
import com.quavafen.callshow.StringDecoder

/** Stands over the main screen while the back-press ad shows; closes when the ad listener posts that it closed. */
class BackPressFlowAdActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.observe(StringDecoder.decode(""), this, FinishObserver(this))
    }
}
