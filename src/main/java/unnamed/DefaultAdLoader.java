/*
 * Concrete BaseAdLoader that passes its arguments straight to the superclass and then sets
 * loaderType to 45.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class DefaultAdLoader extends BaseAdLoader {
    public DefaultAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem manager, IAdListener listener, AdWorkerParams requestInfo, String type) {
        super(context, source, manager, listener, requestInfo, type);
        // Set after super so it replaces any value the superclass constructor assigned.
        this.loaderType = 45;
    }

}
