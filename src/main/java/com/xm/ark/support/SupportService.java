/*
 * Turns support-module service calls into launches of dialog and page Activities. Most methods
 * build an Intent for a dialog Activity, attach a payload and a SceneAdPath under keys produced by
 * StringDecoder, set FLAG_ACTIVITY_NEW_TASK, and start it from the application context supplied by
 * AdCoreManager. The overloads that take a String first parse it as JSON and forward one field; a
 * parse error is printed and nothing is launched. The remaining methods hand off to
 * FunctionEntrance, ExtraRewardController, AddCoinDialog or JddFirstDialog, or go through
 * startActivityCommon, which launches through AppUtils.startActivitySafely.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean data, @NonNull SceneAdPath path) {
        // The application context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an Activity from such a context, so the flag set below is needed for
        // startActivity to succeed.
        Intent intent = new Intent(AdCoreManager.getAppContext(), GeneralWinningDialog.class);
        // The bean and the path travel as two separate extras, and extras are looked up by key, so
        // anything reading them must use these same decoded keys.
        intent.putExtra(StringDecoder.decode(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), path);
        AdCoreManager.getAppContext().startActivity(intent);
    
    
    if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }}

    @Override
    public void showSignInDialog(SignInDialogBean data, SceneAdPath path) {
        // This takes a prepared SignInDialogBean; the String overload further down parses JSON and
        // may choose ZjtxSignInDialog instead.
        Intent intent = new Intent(AdCoreManager.getAppContext(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.putExtra(StringDecoder.decode(""), path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreManager.getAppContext().startActivity(intent);
    
    
    if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }}

    @Override
    public void launchAgreementPage(Context context) {
        // Navigation is handled entirely by FunctionEntrance with the caller's context.
        FunctionEntrance.launchAgreementPage(context);
    
    if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }}

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
    
    for (int i = 0; i < 10; i++)
        {
        }}
    
    /**
     * Shared launcher for the page Activities. A null intent is replaced by a new empty one; a
     * caller's intent is reused and mutated, so its extras reach the target.
     */
    private void startActivityCommon(Context context, Class<?> target, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // setClass overrides any component already on the intent, and setFlags replaces all
        // existing flags rather than adding to them, so a caller's own flags are discarded.
        intent.setClass(context, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    
    if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }}

    /**
     * action selects the dialog class: action 2 opens GeneralWinningDialog2, and any other value,
     * such as 0, 1 or -1, opens GeneralWinningDialog.
     */
    @Override
    public void LaunchGeneralDialog(Context context, int action, String text, SceneAdPath path) {
        // This method uses the caller's context, which may not be an Activity, so the new-task
        // flag is still set below.
        Intent intent = new Intent();

        if (action == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);

        } else {
            intent.setClass(context, GeneralWinningDialog.class);

        }
        intent.putExtra(StringDecoder.decode(""), text);
        intent.putExtra(StringDecoder.decode(""), path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    
    if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }}

    /**
     * The text is passed through unparsed; ZjtxNewUserDialog receives the raw string.
     */
    @Override
    public void showZjtxNewUserDialog(String text) {
        Intent intent = new Intent();
        intent.setClass(AdCoreManager.getAppContext(), ZjtxNewUserDialog.class);
        intent.putExtra(StringDecoder.decode(""), text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(AdCoreManager.getAppContext(), intent);
    
    
    if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }}


    @Override
    public void recordLastAutoShowRewardDialogTime(String awardCardScene) {
        // Records the time for this scene through ExtraRewardController, which is obtained with
        // the application context.
        ExtraRewardController.getIns(AdCoreManager.getAppContext()).recordLastAutoShowRewardDialogTime(awardCardScene);
    
    for (int i = 0; i < 10; i++)
        {
        }}


    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        // The whole decision comes from ExtraRewardController; this method only forwards the
        // result.
        boolean need = ExtraRewardController.getIns(AdCoreManager.getAppContext()).needShowPlayEndDialog(bean);
    
    if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return need;}

    /**
     * Parses text as JSON, reads a string field and an int flag, and chooses the dialog from the
     * flag. Invalid JSON throws JSONException before any Intent is built, so nothing is shown.
     */
    @Override
    public void showSignInDialog(String text, SceneAdPath path) {
        try {
            JSONObject object = new JSONObject(text);
            String data = object.optString(StringDecoder.decode(""));
            // optInt returns 0 when the key is missing or not numeric, so an absent flag falls
            // through to the regular SignInDialog.
            int isZjtxVip = object.optInt(StringDecoder.decode(""));
        
        // Example: a flag of 1 launches ZjtxSignInDialog; 0, 2 or a missing flag launches
        // SignInDialog. Both branches pass the same string field and path.
        if (isZjtxVip == 1) {
        Intent intent = new Intent(AdCoreManager.getAppContext(), ZjtxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), path);
        AdCoreManager.getAppContext().startActivity(intent);
    } else {
        Intent intent = new Intent(AdCoreManager.getAppContext(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), path);
        AdCoreManager.getAppContext().startActivity(intent);
    }
     
        } catch (JSONException e) {
            // A parse failure is only printed to the stack trace; the caller gets no error.
            e.printStackTrace();
        }
    
    
    if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }}


    @Override
    public void openAddCoinDialog(Context context, JSONObject data) {
        // AddCoinDialog.open receives the caller's context and the JSON payload unchanged.
        AddCoinDialog.open(context, data);
    
    if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }}

    @Override
    public void launchWithdrawActivity(Context context) {
        // Passing null makes startActivityCommon build a fresh Intent with no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
    
    for (int i = 0; i < 10; i++)
        {
        }}

    @Override
    public void openJddDialog(Context context, int jddType, long jddUnlockDuration, SceneAdPath trackBean) {
        // All the JDD arguments, including the unlock duration, are handed to JddFirstDialog
        // unchanged.
        JddFirstDialog.open(context, jddType, jddUnlockDuration, trackBean);
    
    for (int i = 0; i < 10; i++)
        {
        }

    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean data, @NonNull SceneAdPath path) {
        // Same launch sequence as showGeneralWinningDialog, but targets GeneralWinningDialog2.
        Intent intent = new Intent(AdCoreManager.getAppContext(), GeneralWinningDialog2.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), path);

        AdCoreManager.getAppContext().startActivity(intent);
    

    if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }}

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean data, SceneAdPath path) {
        // QzxSignInDialog receives the bean and the path under separate decoded keys.
        Intent intent = new Intent(AdCoreManager.getAppContext(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), data);
        intent.putExtra(StringDecoder.decode(""), path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdCoreManager.getAppContext().startActivity(intent);
    
    
    if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }}

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        // The caller's intent is reused, so its extras reach SceneSdkSignFuliActivity, but its
        // flags are replaced by FLAG_ACTIVITY_NEW_TASK.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
    
    if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }}

    /**
     * String overload: only one string field from the parsed JSON is forwarded to
     * GeneralWinningDialog. Malformed JSON is caught and printed, and no dialog opens.
     */
    @Override
    public void showGeneralWinningDialog(String text, @NonNull SceneAdPath path) {
        try {
        JSONObject object = new JSONObject(text);
        String data = object.optString(StringDecoder.decode(""));
        Intent intent = new Intent(AdCoreManager.getAppContext(), GeneralWinningDialog.class);
         intent.putExtra(StringDecoder.decode(""), data);
         intent.putExtra(StringDecoder.decode(""), path);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         AdCoreManager.getAppContext().startActivity(intent);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    
    if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }}


}
