package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.StatAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * The loader of the type-1 ads of the one source that {@code AdLoaderHelper.createLoader} picks out by its
 * (hidden) type. Which network that is and how it loads is not in this source, so it takes the placeholder's
 * path: it reports that no loader serves the item and hands on to the next loader.
 */
public class SourceTypeAdLoader extends StatAdLoader {

    public SourceTypeAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                              IAdListener listener, AdWorkerParams params, String position) {
        super(context, source, item, listener, params, position);
    }
}
