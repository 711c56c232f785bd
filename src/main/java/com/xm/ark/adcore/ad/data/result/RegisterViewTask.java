/*
 * Deferred step of NativeAd.registerView: after the 200 ms delay it wraps the single click view in
 * a one-element list. It then calls the list overload of registerView on the same ad and
 * container. Because that overload clears the handler and runs its hook only once per ad, the task
 * has no effect if list registration already happened.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class RegisterViewTask implements Runnable {

    public final NativeAd ad;
    public final View view;
    public final ViewGroup group;

    @Override
    public final void run() {
        NativeAd ad = this.ad;
        View view = this.view;
        ViewGroup group = this.group;
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        ad.registerView(group, clickViews);
        StringDecoder.decode("XldaEtyOgNOAtcu9mdq0qdqwkt2agtiyo9GNsHlcelxDWVxLHFBdTGNSRVtPXHZWTFkFGhHVo73UoYHenqbZvI7cvaHegr3VpILftJzYhLTFtJvXjojUj4resqDUirrcg7fXhKHbnoXciY/Sh5PJjJ/UrYDWj4IYwo+rElhdZVhKU0hBYVNLWF9EFktIR3JHSmpGTlRdf1ZfVlxLdFZbTEJBSNWjvdShgd2RvN6Otd2Kut+8m9aIjdyouNCjgMi2gtWjvdeos9+vitSgtdGTu9yAl9a+ndG6j9OEosiPs9eBgQ==");
    }

    public RegisterViewTask(NativeAd ad, View view, ViewGroup group) {
        this.ad = ad;
        this.view = view;
        this.group = group;
    }
}
