package unnamed

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.simple.permission.PermissionRequester

/** Storage step of the launch guide chain: asks for the storage permissions, then hands on whatever the answer. */
class GuideStepNode(private val activity: Activity) : ChainNode(), PermissionRequester.PermissionListener {
    override fun handle() {
        PermissionRequester.PermissionRequestBuilder
            .addPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .setListener(this)
            .request(activity as FragmentActivity)
    }

    override fun grated() {
        getParent()?.handle()
    }

    override fun denied() {
        getParent()?.handle()
    }

    override fun forceDenied() {
        getParent()?.handle()
    }
}
