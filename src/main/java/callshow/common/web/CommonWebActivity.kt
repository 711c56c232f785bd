package callshow.common.web

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/** A web page screen: shows `url` in a [FakeFragment]; the back key goes back in the page first. */
@Route(path = "/common/CommonWebActivity")
class CommonWebActivity : AppCompatActivity() {

    private val page = FakeFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page.setUrl(intent.getStringExtra("url"))
        supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
    }

    override fun onBackPressed() {
        if (!page.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
