/*
 * A stateless singleton for SmartRefreshLayout's default header factory: each call builds a new
 * CallShowRefreshHeader for the given context and ignores the layout. The private constructor
 * leaves INSTANCE as the only creator.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callmodule.ui.view.CallShowRefreshHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新的默认头部：应用自己的刷新头
 */
public final class RefreshHeaderCreator implements DefaultRefreshHeaderCreator {
    public static final RefreshHeaderCreator INSTANCE = new RefreshHeaderCreator();

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new CallShowRefreshHeader(context);
    }

    private RefreshHeaderCreator() {
    }
}
