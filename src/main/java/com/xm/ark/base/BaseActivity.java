package com.xm.ark.base;

import android.app.Activity;

/** Base of the SDK's own pages (the account-cancellation page, the stop page, the web page). */
public class BaseActivity extends Activity {
}
