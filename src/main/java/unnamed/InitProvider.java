/*
 * ARouter provider interface whose implementations receive the app context and a debug flag
 * through configure.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface InitProvider extends IProvider {
    void configure(Context context, boolean isDebug);
}
