package callshow.common.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import callshow.common.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils

/** "About us" of the mine tab: the app's icon, name and version; the back icon closes the page. */
@Route(path = "/common/AboutUsActivity")
class AboutUsActivity : AppCompatActivity() {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        findViewById<TextView>(R.id.tv_about_app_name).text = AppUtils.getAppName()
        findViewById<TextView>(R.id.tv_about_version).text = "V${AppUtils.getAppVersionName()}"
        findViewById<View>(R.id.iv_about_back).setOnClickListener { finish() }
    }
}
