/*
 * Renders a two-part widget with titles, icons, temperatures, weather and air text from a
 * WidgetData value. One lazily created instance is handed out as both generator and updater.
 * bindViews fills in placeholder WidgetData the first time no data exists. updateWidget swaps in
 * new data and asks every widget to redraw, which reaches bindViews again through
 * generateWidgetView. Builder collects the nine fields and build copies them into an
 * immutable-looking WidgetData.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Both factory methods return the same instance, seen through different interfaces.
     */
    public static IWidgetViewGenerator getGenerator(Context context){
        BaseWidgetView demoWidgetViewController = getInstance(context);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return demoWidgetViewController;
    }

    public static IWidgetUpdater getWidgetUpdater(Context context){
        BaseWidgetView demoWidgetViewController = getInstance(context);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return demoWidgetViewController;
    }



    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static DemoWidgetViewController instance;

    /**
     * Always the application context, because getInstance passes getApplicationContext, so the
     * static instance does not hold on to an Activity.
     */
    private Context context;
    private DemoWidgetViewController(Context context){
        this.context = context;
    }

    private static BaseWidgetView getInstance(Context context){
        if (instance == null){
            // Only the first caller's context is used; context arguments on later calls are
            // ignored.
            instance = new DemoWidgetViewController(context.getApplicationContext());
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    @Override
    protected int getLayoutRes() {
        int aValue = R.layout.layout_cus_widget_2;
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return aValue;
    }

    /**
     * Null until the first bindViews or updateWidget call; bindViews replaces null with
     * placeholder data.
     */
    private WidgetData widgetData;

    @Override
    public void onEnable(Context context, int specifyAppWidgetId) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onDisable(Context context, int specifyAppWidgetId) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void bindViews(RemoteViews remoteViews) {
        // On the first bind, or after updateWidget(null), fixed icons and decoded text are built
        // and saved in the field, so later binds reuse them.
        if (widgetData == null){
            WidgetData widgetData = new Builder()
                    .icon1Res(R.mipmap.energy_bottle)
                    .icon2Res(R.mipmap.icon_jindou)
                    .part1Title(StringDecoder.decode(""))
                    .part2Title(StringDecoder.decode(""))
                    .temp1(StringDecoder.decode(""))
                    .temp2(StringDecoder.decode(""))
                    .weather1(StringDecoder.decode(""))
                    .weather2(StringDecoder.decode(""))
                    .air(StringDecoder.decode(""))
                    .build();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            // The local variable shadows the field inside this block; after the block, widgetData
            // refers to the field that was just set.
            this.widgetData = widgetData;
        }

        // Every bind writes all nine values, because generateWidgetView starts from a blank
        // RemoteViews.
        remoteViews.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        remoteViews.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        remoteViews.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        remoteViews.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        remoteViews.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        remoteViews.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        remoteViews.setTextViewText(R.id.tv_weather_2, widgetData.weather2);
        remoteViews.setTextViewText(R.id.tv_air, widgetData.air);
        // A tap anywhere on fl_root opens the app's default launch activity.
        PendingIntent launchPendingIntent = generateDefaultClickPendingIntent(context);
        remoteViews.setOnClickPendingIntent(R.id.fl_root, launchPendingIntent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void updateWidget(Object data) {
        // A non-WidgetData argument throws ClassCastException; null is accepted and makes the next
        // bind fall back to placeholder data.
        WidgetData widgetData = (WidgetData)data;
        this.widgetData = widgetData;
        // Uses the stored application context rather than any caller context, and redraws all
        // widgets, which in turn rebinds this data.
        notifyWidgetDataChange(context);
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Fields left unset stay null for text and 0 for icon resources; RemoteViews then gets null
     * text or resource 0.
     */
    public static final class Builder {
        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        public Builder part1Title(String part1Title) {
            this.part1Title = part1Title;
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder part2Title(String part2Title) {
            this.part2Title = part2Title;
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder temp1(String temp1) {
            this.temp1 = temp1;
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder temp2(String temp2) {
            this.temp2 = temp2;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder weather1(String weather1) {
            this.weather1 = weather1;
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder weather2(String weather2) {
            this.weather2 = weather2;
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder air(String air) {
            this.air = air;
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder icon1Res(int icon1Res) {
            this.icon1Res = icon1Res;
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder icon2Res(int icon2Res) {
            this.icon2Res = icon2Res;
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public WidgetData build() {
            WidgetData aValue = new WidgetData(this);
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return aValue;
        }
    }

    public static class WidgetData {

        private String part1Title;
        private String part2Title;
        private String temp1;
        private String temp2;
        private String weather1;
        private String weather2;
        private String air;
        private int icon1Res;
        private int icon2Res;

        /**
         * Copies each value at build time, so later changes to the same Builder do not affect a
         * WidgetData that was already built.
         */
        WidgetData(Builder builder) {
            part1Title = builder.part1Title;
            part2Title = builder.part2Title;
            temp1 = builder.temp1;
            temp2 = builder.temp2;
            weather1 = builder.weather1;
            weather2 = builder.weather2;
            air = builder.air;
            icon1Res = builder.icon1Res;
            icon2Res = builder.icon2Res;
        }
    }


}
