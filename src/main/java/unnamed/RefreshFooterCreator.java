/*
 * A stateless singleton for SmartRefreshLayout's default footer factory: each call returns a new
 * CallShowRefreshFooter for the given context and ignores the layout argument. The private
 * constructor leaves INSTANCE as the only creator.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callmodule.ui.view.CallShowRefreshFooter;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 上拉加载的默认底部：应用自己的加载底部
 */
public final class RefreshFooterCreator implements DefaultRefreshFooterCreator {
    public static final RefreshFooterCreator INSTANCE = new RefreshFooterCreator();

    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new CallShowRefreshFooter(context);
    }

    private RefreshFooterCreator() {
    }
}
