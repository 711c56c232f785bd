/*
 * Opens a dialog whose only content is a TickerView that counts from 0 up to the coin amount read
 * from the config. optInt yields 0 for a null config, a missing key or a value that is not a
 * number; the ticker then shows 0 without counting.
 */
package com.xm.ark.support.views.others;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONObject;

/**
 * The "cash added" pop-up: counts up to the coins that the web page's config adds; a tap closes it.
 */
public class AddCoinDialog extends Dialog {

    private final int coin;

    private AddCoinDialog(Context context, int coin) {
        super(context);
        this.coin = coin;
    }

    public static void open(Context context, JSONObject config) {
        new AddCoinDialog(context, config == null ? 0 : config.optInt(StringDecoder.decode(""))).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TickerView coinView = new TickerView(getContext());
        coinView.setGravity(Gravity.CENTER);
        coinView.setTextSize(32);
        // Setting 0 without animation gives the later setText a start value, so 250 counts up from
        // 0 to 250.
        coinView.setText("0", false);
        coinView.setOnClickListener(v -> dismiss());
        setContentView(coinView);
        coinView.setText(String.valueOf(coin));
    }
}
