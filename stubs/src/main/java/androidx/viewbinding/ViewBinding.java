package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for the view-binding interface that the Android build tools ship (not served by the registry):
 * a binding class hands out the root view of the layout it binds.
 */
public interface ViewBinding {

    View getRoot();
}
