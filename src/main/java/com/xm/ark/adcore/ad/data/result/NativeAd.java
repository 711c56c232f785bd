/*
 * Base class for a native feed ad result that wraps an SDK-specific object of type T. Subclasses
 * supply the text, image and tag getters and the doRegister hooks. This class owns the listener,
 * the main-thread Handler and the registration sequence. registerView with one view calls the
 * single-view hook, then 200 ms later posts a RegisterViewTask that re-enters through the list
 * overload. That overload cancels pending handler work and runs the list hook at most once per
 * instance. Click, show and show-failure events reach the listener through tasks run on the UI
 * thread.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：信息流广告数据的抽象类
 */
public abstract class NativeAd<T> {

    protected static final String DEFAULT_BTN_TEXT = StringDecoder.decode("");
    protected T mNativeAdObj;
    protected IAdListener mAdListener;
    protected INativeAdRender render;
    /**
     * Cache slot for image URLs that starts null; each subclass decides whether to fill it.
     */
    protected List<String> mImageUrlList;
    /**
     * Bound to the main looper, so posted RegisterViewTasks run on the main thread whatever thread
     * called registerView.
     */
    protected Handler handler;
    /**
     * Keeps doRegister(container, clickViews) to at most one run per instance; it is never reset.
     */
    private boolean hasCallRegisterNew;

    public NativeAd(T t, @Nullable IAdListener adListener) {
        mNativeAdObj = t;
        setAdListener(adListener);
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getBtnText();

    public abstract String getIconUrl();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract @DrawableRes
    int getAdTag();

    public abstract View getAdvancedView();

    public abstract List<String> getImageUrlList();

    public abstract boolean isIsApp();

    public String getDownloadUrl() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public String getAdDiscountTag(){
        return null;
    }

    public String getAdTagUrl(){
        return null;
    }

    public abstract void unRegisterView();

    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }

    protected ViewGroup getAdTagVG(ViewGroup container) {
        return null;
    }

    public void notifyAdClick() {
        // Posting through ThreadUtils puts the listener call on the UI thread. The listener is
        // read only when the task runs, so one set by setAdListener before then still receives it.
        ThreadUtils.runInUIThread(new AdClickTask(this), false);

    }

    public void notifyAdShow() {
        ThreadUtils.runInUIThread(new AdShowTask(this), false);
    }

    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        // The ErrorInfo is carried to ShowFailedTask, which passes it on only to listeners able to
        // accept it.
        ThreadUtils.runInUIThread(new ShowFailedTask(this, errorInfo), false);
    }

    public void registerView(@NonNull ViewGroup container, @NonNull View clickView) {
        doRegister(container, clickView);
        // Example: a call at time t runs the single-view hook at once and schedules list
        // registration for t+200 ms. If registerView(container, list) is called before then, it
        // removes the pending task and registers instead.
        handler.postDelayed(new RegisterViewTask(this, clickView, container), 200);
    }

    public void registerView(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Clears every pending callback on this handler, including a waiting RegisterViewTask,
        // before the once-only check.
        handler.removeCallbacksAndMessages(null);
        if (!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            doRegister(container, clickViews);
        } else {
            // A repeated call registers nothing.
            StringDecoder.decode("");
        }
    }

    /**
     * The default hooks do nothing, so a subclass that overrides neither registers no views.
     */
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
    }

    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {

    }

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    /**
     * Builds a JSON snapshot of the display fields by calling the getters. A getter returning null
     * leaves its key out, since JSONObject.put with a null value removes the mapping. A
     * JSONException returns the object with only the fields put so far.
     */
    public JSONObject toJSONData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("") , getTitle());
            jsonObject.put(StringDecoder.decode("") , getDescription());
            jsonObject.put(StringDecoder.decode("") , getIconUrl());
            jsonObject.put(StringDecoder.decode("") , getImageUrlList());
            jsonObject.put(StringDecoder.decode("") , getBtnText());
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
