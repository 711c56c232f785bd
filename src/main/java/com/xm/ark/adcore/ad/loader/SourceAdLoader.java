/*
 * Base loader for a single ad source that keeps the source, its type and its platform. It supplies
 * defaults that subclasses replace for loading after init, showing and the source type.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.ImmediateAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * <pre>
 *     desc   : 负责单独广告源的数据处理
 * </pre>
 */
public class SourceAdLoader extends AdLoader {

    protected String adPlatform;
    protected String sourceType;
    protected AdSource source;

    protected SourceAdLoader(Context context, AdSource source,
                             PositionConfigBean.PositionConfigItem positionItem,
                             IAdListener adWorkerLoadListener, AdWorkerParams params, String unitId) {
        super(context, source, positionItem, adWorkerLoadListener, params, unitId);
        // A null source leaves sourceType blank and is replaced by an ImmediateAdSource, so
        // getSource starts out non-null. positionItem must not be null, because its platform is
        // read here.
        this.sourceType = source != null ? source.getSourceType() : "";
        this.adPlatform = positionItem.getAdPlatform();
        this.source = source == null ? new ImmediateAdSource() : source;

    }

    @Override
    public AdSource getSource() {
        return this.source;
    }

    protected void loadAfterInit() {
        // Subclasses must override this; calling the base version throws AbstractMethodError.
        throw new AbstractMethodError();
    }


    @Override
    protected void doShow(Activity activity) {
        // A plain source loader has nothing to render.
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Loaders that do not override this report ERROR as their source type.
        return AdSourceType.ERROR;
    }
}
