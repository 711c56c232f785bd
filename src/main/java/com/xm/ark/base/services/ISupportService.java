/*
 * Declares the support-module contract for showing sign-in, reward and cash dialogs, opening
 * policy, agreement, sign-welfare and withdraw pages, and recording when a reward dialog was last
 * shown automatically. The nested EmptyService is the fallback when no real module is present. All
 * its void methods return at once without showing UI, starting an Activity or storing anything.
 * needShowPlayEndDialog always answers false. Callers never get a visible result from the
 * fallback, so any flow waiting for a dialog to close must not depend on it.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

@Keep
public interface ISupportService extends IModuleService {

    /**
     * 显示签到运营弹窗
     */
    void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath adPath);

    /**
     * 显示签到运营弹窗
     */
    void showSignInDialog(String url, SceneAdPath adPath);

    //<editor-fold desc="轻赚星签到"> ------------------------------------------

    /**
     * 轻赚星签到逻辑
     */
    void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath adPath);
    //</editor-fold> ----------------------------------------------------------

    /**
     * 显示新人到账 dialog
     *
     * @param amount 到账金额
     */
    void showZjtxNewUserDialog(String amount);

    /**
     * 跳转隐私政策
     *
     * @param context 上下文
     */
    void launchPolicyPage(Context context);


    /**
     * 跳转用户协议页面
     *
     * @param context 上下文
     */
    void launchAgreementPage(Context context);


    /**
     * 跳转到签到福利页面
     *
     * @param context 上下文
     */
    void openSignFuliActivity(Context context, Intent intent);

    /**
     * 记录上次显示RewardDialog时间
     */
    void recordLastAutoShowRewardDialogTime(String lastAutoShowRewardDialog);

    //<editor-fold desc="通用奖励弹窗">------------------------------------------------------------------------------------------

    /**
     * 应对各种类型的奖励弹框
     */
    void showGeneralWinningDialog(String url, @NonNull SceneAdPath adPath);

    void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath adPath);

    /**
     * Overload of the url-based showGeneralWinningDialog that takes the already-built
     * GeneralWinningDialogBean instead of a URL.
     */
    void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath adPath);
    //</editor-fold>------------------------------------------------------------------------------------------

    /**
     * 跳转到提现界面
     */
    void launchWithdrawActivity(Context context);

    /**
     * 打开加现金弹框
     */
    void openAddCoinDialog(Context context, JSONObject jdd_config);

    /**
     * 打开加现金弹框
     *
     * @param from       加现金类型
     * @param dialogKey  弹框对应的id
     */
    void openJddDialog(Context fragmentActivity, int from, long dialogKey, SceneAdPath adPath);

    /**
     * 通用奖励弹框
     *
     * @param from       加现金类型
     */
    void LaunchGeneralDialog(Context context, int from, String amount, SceneAdPath adPath);

    /**
     * Tells the caller whether a dialog should follow when playback of the given excitation ad
     * ends. Implementations return the decision directly rather than through a callback.
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean);

    /**
     * 空实现
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {

        /**
         * Public constant on the fallback; no method in EmptyService uses it.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        /**
         * Shows nothing; the bean and ad path are ignored.
         */
        @Override
        public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath adPath) {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * URL variant; no page is loaded and no dialog appears.
         */
        @Override
        public void showSignInDialog(String url, SceneAdPath adPath) {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath adPath) {
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void showZjtxNewUserDialog(String amount) {
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void launchPolicyPage(Context context) {
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void launchAgreementPage(Context context) {
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            for (int i=0;i<10;i++){
            }
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String lastAutoShowRewardDialog) {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog(String url, @NonNull SceneAdPath adPath) {
            long fifi = System.currentTimeMillis();
            if (fifi < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath adPath) {
            String brand = "noah";
            if(Build.BRAND.equals(brand)) {
                long fifi = System.currentTimeMillis();
                if (fifi < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath adPath) {
            long fifi = System.currentTimeMillis();
            if (fifi < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void launchWithdrawActivity(Context context) {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject jdd_config) {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openJddDialog(Context fragmentActivity, int from, long dialogKey, SceneAdPath adPath) {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void LaunchGeneralDialog(Context context, int from, String amount, SceneAdPath adPath) {
            for (int i=0;i<10;i++){
            }
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Fixed false, so callers of the fallback never show a play-end dialog whatever the
            // bean holds.
            return false;
        }
    }

}
