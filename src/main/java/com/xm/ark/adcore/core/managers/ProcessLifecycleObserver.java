/*
 * Passes process lifecycle events on to AppForegroundManager: ON_START reports true and ON_STOP
 * reports false to its listeners through notifyListeners. It keeps the manager it was created
 * with, so notifications reach that instance's listener list.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavafen.callshow.StringDecoder;

class ProcessLifecycleObserver implements LifecycleObserver{
    final AppForegroundManager manager;
    ProcessLifecycleObserver(AppForegroundManager manager){
        this.manager = manager;
    } 
    
    /**
     * ProcessLifecycleOwner sends ON_STOP a short time after the last activity stops, so a quick
     * switch between activities is not reported as going to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        String tag = StringDecoder.decode("");
        String msg = StringDecoder.decode("");
        AppForegroundManager.notifyListeners(this.manager, false);
        if (Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Fires when the first activity of the process starts, including the return from the
     * background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        String tag = StringDecoder.decode("");
        String msg = StringDecoder.decode("");
        AppForegroundManager.notifyListeners(this.manager, true);
        if (Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
