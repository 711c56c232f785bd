/*
 * Maps each mipmap image bundled with the app to a fixed integer resource identifier, one public
 * constant per image. Code passes these numbers to Android resource APIs that take an int ID, such
 * as getDrawable or setImageResource, to get the matching image. The class holds no mutable state
 * and runs no logic. Its only role is to give each identifier a name that the compiler can check.
 */
package com.xm.ark;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated. It serves only as a namespace, and callers read its fields statically, as in
 * R$mipmap.ic_launcher.
 */
public final class R$mipmap {
    /**
     * Each field is a static final int with a literal initializer, which makes it a compile-time
     * constant under Java rules. javac copies the number into every class that reads it instead of
     * loading the field at run time. Changing a value here therefore has no effect on callers that
     * are already compiled until they are rebuilt. Each number must equal the ID of the same image
     * in the packaged resource table. Otherwise a lookup either returns a different image or
     * throws Resources.NotFoundException.
     */
    public static final int default_scene_tag_icon = 2131492907;
    public static final int dialog_privacy_agreement_again_close = 2131492911;
    public static final int dialog_privacy_agreement_again_close2 = 2131492912;
    public static final int energy_bottle = 2131492915;
    public static final int energy_close_hand = 2131492916;
    public static final int energy_close_icon = 2131492917;
    public static final int energy_close_tip = 2131492918;
    public static final int gdt_ic_express_close = 2131492920;
    public static final int hy_ad_close = 2131492922;
    /**
     * The values in this class are not contiguous. For example, this field is 2131492957 while the
     * field below it is 2131493130. Nothing here guarantees that any integer between two listed
     * fields is a valid identifier.
     */
    public static final int ic_launcher = 2131492957;
    public static final int icon_close_gray = 2131493130;
    public static final int icon_common_back_black = 2131493131;
    public static final int icon_common_back_white = 2131493132;
    public static final int icon_right_red = 2131493162;
    public static final int noti_icon = 2131493177;
    public static final int scene_ad_sdk__general_winning_close = 2131493201;
    public static final int sceneadsdk_banner_ad_style_1_close = 2131493217;
    public static final int sceneadsdk_bg_button_style28 = 2131493218;
    public static final int sceneadsdk_common_network_error_pic = 2131493220;
    public static final int sceneadsdk_common_network_reload_pic = 2131493221;
    public static final int sceneadsdk_csj_ad_tag = 2131493222;
    public static final int sceneadsdk_csj_ad_tag2 = 2131493223;
    public static final int sceneadsdk_download_ad_close = 2131493225;
    public static final int sceneadsdk_ic_right = 2131493226;
    public static final int sceneadsdk_interction_style_2_img_bg = 2131493227;
    public static final int sceneadsdk_interction_style_3_img_bg = 2131493228;
    /**
     * These six frames have consecutive values from 2131493230 to 2131493235, so the first plus 5
     * currently equals the last. Nothing in this class fixes that spacing, and arithmetic on these
     * IDs depends on how the build numbered them. Reading each named field keeps working even if
     * the numbers change.
     */
    public static final int sceneadsdk_loading_1 = 2131493230;
    public static final int sceneadsdk_loading_2 = 2131493231;
    public static final int sceneadsdk_loading_3 = 2131493232;
    public static final int sceneadsdk_loading_4 = 2131493233;
    public static final int sceneadsdk_loading_5 = 2131493234;
    public static final int sceneadsdk_loading_6 = 2131493235;
    public static final int sceneadsdk_native_interction_bg = 2131493237;
    public static final int sceneadsdk_native_interction_close_img = 2131493238;
    public static final int sceneadsdk_native_interction_close_img_2 = 2131493239;
    public static final int sceneadsdk_native_interction_title_img = 2131493240;
    public static final int sceneadsdk_news_coin_icon = 2131493241;
    public static final int sceneadsdk_news_redpack_icon = 2131493242;
    public static final int sceneadsdk_news_redpack_light = 2131493243;
    /**
     * All of the fields here are declared in strictly ascending order of value, with gaps. Between
     * this field and the next, 2131493245 is skipped.
     */
    public static final int sceneadsdk_news_reward_progress_bg = 2131493244;
    public static final int sceneadsdk_set_up_back = 2131493246;
    public static final int sceneadsdk_setting_arow = 2131493247;
    public static final int sceneadsdk_web_task_progress_bg = 2131493258;
    public static final int sceneadsdk_web_task_progress_end = 2131493259;
    /**
     * The value is only as correct as the resource name it stands for. A caller that picks the
     * wrong field gets a valid but unintended image rather than an error.
     */
    public static final int scenesdk_day_rewad_progress_text_bg = 2131493281;
    public static final int scenesdk_day_reward_complete_layout_2_close_btn = 2131493282;
    public static final int scenesdk_day_reward_complete_layout_2_to_bg = 2131493283;
    public static final int scenesdk_day_reward_detail_coin = 2131493284;
    public static final int scenesdk_day_reward_dialog_bg = 2131493285;
    public static final int scenesdk_day_reward_dialog_close_btn = 2131493286;
    public static final int scenesdk_day_reward_dialog_coin = 2131493287;
    public static final int scenesdk_day_reward_dialog_little_icon = 2131493288;
    public static final int scenesdk_day_reward_icon = 2131493289;
    public static final int scenesdk_day_reward_icon_bottom = 2131493290;
    public static final int scenesdk_extra_reward_detail_count_bg = 2131493291;
    public static final int scenesdk_feed_ad_close_btn = 2131493292;
    public static final int scenesdk_full_reward_download_coin1 = 2131493293;
    public static final int scenesdk_full_reward_download_coin2 = 2131493294;
    public static final int scenesdk_full_reward_download_hand = 2131493295;
    public static final int scenesdk_full_reward_download_layout_bg_2 = 2131493296;
    public static final int scenesdk_full_reward_download_redpack = 2131493297;
    public static final int scenesdk_full_reward_download_xuanfu = 2131493298;
    public static final int scenesdk_interaction_style_11_close_btn = 2131493299;
    public static final int scenesdk_interaction_style_12_bg = 2131493300;
    public static final int scenesdk_interaction_style_12_button = 2131493301;
    public static final int scenesdk_interaction_style_12_close = 2131493302;
    public static final int scenesdk_interaction_style_12_title = 2131493303;
    public static final int scenesdk_interction_style_5_bg = 2131493304;
    public static final int scenesdk_interction_style_5_bg_light = 2131493305;
    public static final int scenesdk_interction_style_5_btn = 2131493306;
    public static final int scenesdk_interction_style_5_close_btn = 2131493307;
    public static final int scenesdk_interction_style_7_bg = 2131493308;
    public static final int scenesdk_interction_style_7_btn_bg = 2131493309;
    public static final int scenesdk_interction_style_7_close_btn = 2131493310;
    public static final int scenesdk_interction_style_8_bg = 2131493311;
    public static final int scenesdk_interction_style_8_close_btn = 2131493312;
    public static final int scenesdk_interction_style_9_bg = 2131493313;
    public static final int scenesdk_interction_style_9_btn_bg = 2131493314;
    public static final int scenesdk_interction_style_9_close_btn = 2131493315;
    public static final int scenesdk_interction_style_9_light = 2131493316;
    public static final int scenesdk_little_download_fo_light = 2131493320;
    public static final int scenesdk_reward_download_close_btn = 2131493322;
    public static final int scenesdk_reward_download_progress_img = 2131493323;
    public static final int scenesdk_reward_download_title_tag = 2131493324;
    public static final int scenesdk_setting_pop_window_bg = 2131493329;
    /**
     * This field and its neighbours, like every field in the class, are plain ints with no type
     * marking them as mipmap IDs. A number from here passed where another resource kind is
     * expected still compiles, and the mismatch shows up only when the lookup runs.
     */
    public static final int scenesdk_splash_style_default_icon = 2131493341;
    public static final int scenesdk_video_home_list_item_ad_tag = 2131493342;
    public static final int scenesdk_webview_action_bar_back = 2131493343;
    public static final int scenesdk_webview_action_bar_cancel = 2131493344;
    public static final int scenesdk_webview_action_bar_more = 2131493345;
    public static final int scenesdk_webview_button_more = 2131493346;
    public static final int scenesdk_webview_button_redpoint = 2131493347;
    public static final int scenesdk_webview_task_red_envelope_big = 2131493348;
    public static final int scenesdk_webview_task_red_envelope_small = 2131493349;
    public static final int scenesdk_webview_task_view_star = 2131493350;
    public static final int scenesdk_zhike_reward_ad_tag_1 = 2131493351;
    public static final int scenesdk_zhike_reward_ad_tag_2 = 2131493352;
    public static final int scenesdk_zhike_reward_ad_tag_3 = 2131493353;
    public static final int scenesdk_zhike_reward_ad_top_info_bg = 2131493354;
    public static final int scenesdk_zhike_reward_feed_ad_top_shade = 2131493355;
    public static final int scenesdk_zhike_reward_video_close_icon = 2131493356;
    public static final int scenesdk_zhike_reward_video_open = 2131493357;
    public static final int scenesdk_zhike_reward_video_redpacket = 2131493358;
    public static final int scenesdk_zhike_reward_video_star = 2131493359;
    public static final int ssdk_privacy_blue_style_icon = 2131493360;
    /**
     * This field has the largest value in the class, 2131493370. For that reason it is declared
     * last, after the scenesdk and ssdk entries, even though its name would sort before them
     * alphabetically.
     */
    public static final int obraren_adsdk_icon = 2131493370;

    /**
     * The empty private constructor replaces Java's implicit public one, so no code outside this
     * class can create an instance. An instance would carry no data anyway, because every member
     * is static.
     */
    private R$mipmap() {
    }
}
