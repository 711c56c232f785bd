package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the Android Support Library's Fragment, which ARouter 1.5.2 tests a routed fragment against before
 * handing it its arguments. The app's fragments are AndroidX ones (Jetifier would point ARouter there), so they are
 * not this class and ARouter hands them no arguments.
 */
public class Fragment {

    public void setArguments(Bundle args) {
    }
}
