/*
 * Passes each ad callback on to several listeners. all() builds a fresh list on every call: the
 * target first, then the extra listeners in their list order. IAdListener callbacks go to all of
 * them. The three callbacks that exist only on IAdListener2 go only to listeners that implement
 * it, as filtered by all2(). onAdDestroy drops both references, after which every callback reaches
 * no one.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells every callback to the target listener and then to the extra listeners.
 */
public class AdListenerProxy implements IAdListener2 {

    /**
     * Not final because onAdDestroy clears them. There is no locking, so the fields are read and
     * cleared without synchronization.
     */
    private IAdListener target;
    /**
     * Holds the caller's list itself, not a copy. Listeners added to or removed from it take
     * effect at the next callback.
     */
    private List<IAdListener> extraListeners;

    public AdListenerProxy(IAdListener target, List<IAdListener> extraListeners) {
        this.target = target;
        this.extraListeners = extraListeners;
    }

    private List<IAdListener> all() {
        // For example, target T with extras [A, B] gives [T, A, B]. A null target is skipped,
        // giving [A, B].
        List<IAdListener> result = new ArrayList<>();
        if (target != null) {
            result.add(target);
        }
        if (extraListeners != null) {
            result.addAll(extraListeners);
        }
        return result;
    }

    /**
     * For example, if T implements IAdListener2 and A and B do not, the result is [T], and A and B
     * never hear these callbacks.
     */
    private List<IAdListener2> all2() {
        List<IAdListener2> result = new ArrayList<>();
        for (IAdListener listener : all()) {
            if (listener instanceof IAdListener2) {
                result.add((IAdListener2) listener);
            }
        }
        return result;
    }

    /** The worker is gone: no listener hears from it any more. */
    public void onAdDestroy(ErrorInfo errorInfo) {
        // The errorInfo argument is ignored, and no listener is told about the destroy itself.
        target = null;
        extraListeners = null;
    }

    @Override
    public void onAdLoaded() {
        // The loop runs over a snapshot, so a listener that changes the extras list during the
        // callback does not disturb it. A listener that throws, however, stops the loop, and later
        // listeners miss the callback.
        for (IAdListener listener : all()) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailed(String message) {
        for (IAdListener listener : all()) {
            listener.onAdFailed(message);
        }
    }

    @Override
    public void onAdClicked() {
        for (IAdListener listener : all()) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdShowed() {
        for (IAdListener listener : all()) {
            listener.onAdShowed();
        }
    }

    @Override
    public void onAdShowFailed() {
        // This overload with no arguments reaches every listener. The overload that takes an
        // ErrorInfo reaches only IAdListener2 listeners.
        for (IAdListener listener : all()) {
            listener.onAdShowFailed();
        }
    }

    @Override
    public void onAdClosed() {
        for (IAdListener listener : all()) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onVideoFinish() {
        for (IAdListener listener : all()) {
            listener.onVideoFinish();
        }
    }

    @Override
    public void onRewardFinish() {
        for (IAdListener listener : all()) {
            listener.onRewardFinish();
        }
    }

    @Override
    public void onSkippedVideo() {
        for (IAdListener listener : all()) {
            listener.onSkippedVideo();
        }
    }

    @Override
    public void onStimulateSuccess() {
        for (IAdListener listener : all()) {
            listener.onStimulateSuccess();
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // A listener that implements only IAdListener receives nothing from this overload.
        for (IAdListener2 listener : all2()) {
            listener.onAdShowFailed(errorInfo);
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        // Like the other IAdListener2-only callbacks, a reward failure reaches only listeners that
        // implement IAdListener2.
        for (IAdListener2 listener : all2()) {
            listener.onStimulateFail(errorInfo);
        }
    }

    @Override
    public void onAdExtraReward(EmptyBean emptyBean) {
        // The same emptyBean object goes to every listener, so a change one listener makes to it
        // is seen by the listeners after it.
        for (IAdListener2 listener : all2()) {
            listener.onAdExtraReward(emptyBean);
        }
    }
}
