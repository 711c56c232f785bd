package com.quavafen.callmodule.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The page after a call has ended. Only the ad SDK's list of the app's own pages (SdkInitializer) names it;
 * nothing in the app opens it or gives it content.
 */
public class CallEndedActivity extends AppCompatActivity {
}
