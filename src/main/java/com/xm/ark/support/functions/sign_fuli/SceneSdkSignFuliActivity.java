package com.xm.ark.support.functions.sign_fuli;

import android.os.Bundle;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.support.functions.sign_fuli.view.JudgeNestedScrollView;

/**
 * The sign-in welfare page: its scrolling body, which the welfare sections would fill (their content is not in
 * this code).
 */
public class SceneSdkSignFuliActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new JudgeNestedScrollView(this));
    }
}
