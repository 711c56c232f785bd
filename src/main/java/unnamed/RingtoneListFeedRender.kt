/*
 * Maps the views of the ringtone-list ad layout onto the hooks BaseFeedRender asks for. Getters
 * that return null mark parts the layout leaves out: the icon, the banner image and the button.
 * The other getters look views up by id in mAdContainer. initBannerRender hands the banner
 * container to an AdvancedBannerRender.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class RingtoneListFeedRender(context: Context, container: ViewGroup) :
    BaseFeedRender(context, container) {
    override fun getAdContainerLayout(): Int {
        return R.layout.layout_ringtone_list_ad
    }

    override fun getIconIV(): ImageView? {
        return null
    }

    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun getCloseBtn(): View? {
        return mAdContainer.findViewById(R.id.iv_close)
    }

    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_title)
    }

    override fun getBannerIV(): ImageView? {
        return null
    }

    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.iv_icon)
    }

    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    override fun getBtnTV(): TextView? {
        return null
    }

    /**
     * The whole ad container is the click target, not a single button.
     */
    override fun getClickView(): View {
        return mAdContainer
    }

    override fun initBannerRender() {
        // Takes its container from getBannerContainer, so the renderer gets null if that id is
        // missing from the layout.
        setBannerRender(AdvancedBannerRender(getBannerContainer()))
    }
}
