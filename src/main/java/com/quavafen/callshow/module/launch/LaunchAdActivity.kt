package com.quavafen.callshow.module.launch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callshow.view.StartupView

/** The hot-start splash ad: shows the splash ad over the app coming back to the front, and closes when it ends. */
class LaunchAdActivity : AppCompatActivity(), StartupView.FinishCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startupView = StartupView(this)
        setContentView(startupView)
        startupView.setFinishCallback(this)
        startupView.loadAd()
        startupView.showAdOrFinish()
    }

    override fun show() {
    }

    override fun onFinish() {
        finish()
    }
}
