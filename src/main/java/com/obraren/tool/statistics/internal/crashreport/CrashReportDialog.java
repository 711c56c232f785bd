package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.os.Bundle;

import com.obraren.tool.statistics.R;

/**
 * Opened from the crash notification: tells the user the app crashed last time and, on OK, hands the report
 * file named in the intent to the report thread.
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.crash_dialog_title);
        setContentView(R.layout.crash_report_dialog);
        final String reportFile = getIntent().getStringExtra(CrashHandler.reportExtraKey);
        findViewById(R.id.crash_report_send).setOnClickListener(view -> {
            CrashHandler.startReportThread(CrashHandler.getInstance(), getApplicationContext(), reportFile);
            finish();
        });
        findViewById(R.id.crash_report_cancel).setOnClickListener(view -> finish());
    }
}
