package callshow.common.mine

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * "我的"页面公用的 ViewModel
 */
class CommonMineViewModel(application: Application) : AndroidViewModel(application)
