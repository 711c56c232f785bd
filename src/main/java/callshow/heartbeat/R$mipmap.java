/*
 * Holds a fixed table of 220 named int constants, all public static final and initialised with
 * literals, so each one is a compile-time constant that javac copies into every class that reads
 * it. Every value shares the upper 16 bits 0x7f0c, and the values rise strictly from top to bottom
 * with gaps between some of them, so no two names share a number. The class has no state and no
 * methods; callers only read the fields by name, and the private constructor at the end keeps
 * anyone from creating an instance.
 */
package callshow.heartbeat;

/**
 * Being final and having only a private constructor, the class can be neither extended nor
 * instantiated, so its only use is as a namespace for the static fields below.
 */
public final class R$mipmap {
    /**
     * This is the lowest value in the table, with a low half of zero; each later field is larger
     * than the one above it, which makes the field order also the numeric order.
     */
    public static final int app_icon = 0x7f0c0000;
    /**
     * The step from 0x0000 to 0x000a here is ten, not one, so the sequence is not contiguous and
     * no id can be worked out by adding an offset to a neighbour's value; read each one by its
     * name.
     */
    public static final int bg_mine_member_banner = 0x7f0c000a;
    public static final int btn_widget_guide = 0x7f0c001a;
    public static final int choice_widget_guide = 0x7f0c001b;
    /**
     * Other code refers to this field by this exact spelling, so renaming it breaks every source
     * reference to it; changing its value reaches other classes only after they are recompiled,
     * because the number was copied into them at compile time.
     */
    public static final int commom_ic_white_back = 0x7f0c001c;
    /**
     * From here through common_ic_setting_voice the values run without a gap from 0x001d to
     * 0x002a, which is 14 consecutive numbers for the 14 common_ic_setting and common_bg fields.
     */
    public static final int common_bg_btn_setting = 0x7f0c001d;
    public static final int common_ic_setting_about_us = 0x7f0c001e;
    public static final int common_ic_setting_agreement = 0x7f0c001f;
    public static final int common_ic_setting_back = 0x7f0c0020;
    public static final int common_ic_setting_callshow = 0x7f0c0021;
    public static final int common_ic_setting_feedback = 0x7f0c0022;
    public static final int common_ic_setting_hot_word_notify = 0x7f0c0023;
    public static final int common_ic_setting_notification = 0x7f0c0024;
    public static final int common_ic_setting_privacy = 0x7f0c0025;
    public static final int common_ic_setting_question = 0x7f0c0026;
    public static final int common_ic_setting_setting = 0x7f0c0027;
    public static final int common_ic_setting_unsubscribe = 0x7f0c0028;
    public static final int common_ic_setting_version = 0x7f0c0029;
    public static final int common_ic_setting_voice = 0x7f0c002a;
    public static final int default_scene_tag_icon = 0x7f0c002b;
    /**
     * The numbering skips 0x002c to 0x002e after default_scene_tag_icon, so no field in this table
     * holds those three values.
     */
    public static final int dialog_privacy_agreement_again_close = 0x7f0c002f;
    public static final int dialog_privacy_agreement_again_close2 = 0x7f0c0030;
    public static final int energy_bottle = 0x7f0c0033;
    public static final int energy_close_hand = 0x7f0c0034;
    public static final int energy_close_icon = 0x7f0c0035;
    public static final int energy_close_tip = 0x7f0c0036;
    public static final int gdt_ic_express_close = 0x7f0c0038;
    public static final int hy_ad_close = 0x7f0c003a;
    /**
     * After hy_ad_close at 0x003a the next value is 0x005d, a jump of 35, and another wide jump
     * follows at ic_reward_ad_tip (0x0061 to 0x00c2).
     */
    public static final int ic_launcher = 0x7f0c005d;
    public static final int ic_launcher_round = 0x7f0c005e;
    public static final int ic_loading_circle = 0x7f0c005f;
    public static final int ic_loading_dialer1 = 0x7f0c0060;
    public static final int ic_loading_dialer2 = 0x7f0c0061;
    public static final int ic_reward_ad_tip = 0x7f0c00c2;
    /**
     * Values between 0x00c2 and 0x0107 have no name here, and 0x0108 is also skipped between these
     * two icon fields.
     */
    public static final int icon_chunfeng_permission_flow = 0x7f0c0107;
    public static final int icon_chunfeng_permission_system = 0x7f0c0109;
    public static final int icon_close_gray = 0x7f0c010a;
    public static final int icon_common_back_black = 0x7f0c010b;
    public static final int icon_common_back_white = 0x7f0c010c;
    public static final int icon_default_widget_loading = 0x7f0c010e;
    public static final int icon_huyi_lottery_video_tip = 0x7f0c0120;
    public static final int icon_huyi_video_tip_redpacket = 0x7f0c0121;
    /**
     * Because all values are distinct constants, any set of these fields can serve together as
     * case labels in one switch statement without a duplicate-label error.
     */
    public static final int icon_jindou = 0x7f0c0126;
    public static final int icon_right_red = 0x7f0c012a;
    public static final int icon_small_right = 0x7f0c012e;
    public static final int icon_video = 0x7f0c0130;
    public static final int icon_widget_guide_dialog_close = 0x7f0c0131;
    public static final int img_lottery_loading_withdraw_decor = 0x7f0c0133;
    public static final int img_widget_dialog = 0x7f0c0134;
    public static final int noti_icon = 0x7f0c0139;
    /**
     * From this field down to scenesdk_zhike_reward_video_star the values form one run with no
     * gaps: 0x014c to 0x01ef is 164 numbers for 164 fields, so for example sceneadsdk_redbag, 49
     * fields below, is 0x014c + 49 = 0x017d.
     */
    public static final int scene_ad_sdk__back_arrow = 0x7f0c014c;
    public static final int scene_ad_sdk__coin_arrow = 0x7f0c014d;
    public static final int scene_ad_sdk__general_winning_arrow = 0x7f0c014e;
    public static final int scene_ad_sdk__general_winning_arrow2 = 0x7f0c014f;
    public static final int scene_ad_sdk__general_winning_bg = 0x7f0c0150;
    public static final int scene_ad_sdk__general_winning_close = 0x7f0c0151;
    public static final int scene_ad_sdk__general_winning_close2 = 0x7f0c0152;
    public static final int scene_ad_sdk__general_winning_coin = 0x7f0c0153;
    public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 0x7f0c0154;
    public static final int scene_ad_sdk__general_winning_dialog_pic = 0x7f0c0155;
    public static final int scene_ad_sdk__general_winning_new_tag = 0x7f0c0156;
    public static final int scene_ad_sdk__zjtx_sign_in_arrow = 0x7f0c0157;
    public static final int scene_ad_sdk_ad_box_close_icon = 0x7f0c0158;
    public static final int scene_ad_sdk_background = 0x7f0c0159;
    public static final int scene_ad_sdk_checkbox = 0x7f0c015a;
    public static final int scene_ad_sdk_gift = 0x7f0c015b;
    public static final int scene_ad_sdk_left_big_coin = 0x7f0c015c;
    public static final int scene_ad_sdk_left_top_coin = 0x7f0c015d;
    public static final int scene_ad_sdk_right_top_coin = 0x7f0c015e;
    public static final int scene_ad_sdk_uncheckbox = 0x7f0c015f;
    /**
     * Fields starting sceneadsdk_ are separate constants from those starting scene_ad_sdk_ above,
     * each with its own value; a name from one group does not stand for the matching name in the
     * other.
     */
    public static final int sceneadsdk_ad_image = 0x7f0c0160;
    public static final int sceneadsdk_banner_ad_style_1_close = 0x7f0c0161;
    public static final int sceneadsdk_bg_button_style28 = 0x7f0c0162;
    public static final int sceneadsdk_coin_image = 0x7f0c0163;
    public static final int sceneadsdk_common_network_error_pic = 0x7f0c0164;
    public static final int sceneadsdk_common_network_reload_pic = 0x7f0c0165;
    public static final int sceneadsdk_csj_ad_tag = 0x7f0c0166;
    public static final int sceneadsdk_csj_ad_tag2 = 0x7f0c0167;
    public static final int sceneadsdk_cutoffrule = 0x7f0c0168;
    public static final int sceneadsdk_download_ad_close = 0x7f0c0169;
    public static final int sceneadsdk_ic_right = 0x7f0c016a;
    public static final int sceneadsdk_interction_style_2_img_bg = 0x7f0c016b;
    public static final int sceneadsdk_interction_style_3_img_bg = 0x7f0c016c;
    public static final int sceneadsdk_launch_ad_page_bg = 0x7f0c016d;
    public static final int sceneadsdk_loading_1 = 0x7f0c016e;
    public static final int sceneadsdk_loading_2 = 0x7f0c016f;
    public static final int sceneadsdk_loading_3 = 0x7f0c0170;
    public static final int sceneadsdk_loading_4 = 0x7f0c0171;
    public static final int sceneadsdk_loading_5 = 0x7f0c0172;
    public static final int sceneadsdk_loading_6 = 0x7f0c0173;
    public static final int sceneadsdk_module_baidu_ad_logo = 0x7f0c0174;
    public static final int sceneadsdk_native_interction_bg = 0x7f0c0175;
    public static final int sceneadsdk_native_interction_close_img = 0x7f0c0176;
    public static final int sceneadsdk_native_interction_close_img_2 = 0x7f0c0177;
    public static final int sceneadsdk_native_interction_title_img = 0x7f0c0178;
    public static final int sceneadsdk_news_coin_icon = 0x7f0c0179;
    public static final int sceneadsdk_news_redpack_icon = 0x7f0c017a;
    public static final int sceneadsdk_news_redpack_light = 0x7f0c017b;
    public static final int sceneadsdk_news_reward_progress_bg = 0x7f0c017c;
    public static final int sceneadsdk_redbag = 0x7f0c017d;
    public static final int sceneadsdk_set_up_back = 0x7f0c017e;
    /**
     * This field and scenesdk_setting_arrow further down are two different constants, 0x017f and
     * 0x01cd, so swapping one name for the other in calling code changes which value is passed.
     */
    public static final int sceneadsdk_setting_arow = 0x7f0c017f;
    public static final int sceneadsdk_signin_bg = 0x7f0c0180;
    public static final int sceneadsdk_signin_dialogbg = 0x7f0c0181;
    public static final int sceneadsdk_signin_gift = 0x7f0c0182;
    public static final int sceneadsdk_signin_gift_open = 0x7f0c0183;
    public static final int sceneadsdk_signin_point = 0x7f0c0184;
    public static final int sceneadsdk_signin_point_light = 0x7f0c0185;
    public static final int sceneadsdk_signin_title_sign = 0x7f0c0186;
    public static final int sceneadsdk_signin_title_sign_success = 0x7f0c0187;
    public static final int sceneadsdk_title_image = 0x7f0c0188;
    public static final int sceneadsdk_title_image1 = 0x7f0c0189;
    public static final int sceneadsdk_web_task_progress_bg = 0x7f0c018a;
    public static final int sceneadsdk_web_task_progress_end = 0x7f0c018b;
    public static final int sceneadsdk_winning_dialog_anim_img = 0x7f0c018c;
    public static final int sceneadsdk_winning_dialog_close_btn_img = 0x7f0c018d;
    public static final int sceneadsdk_zjtx_new_user_bg = 0x7f0c018e;
    public static final int sceneadsdk_zjtx_new_user_close = 0x7f0c018f;
    public static final int sceneadsdk_zjtx_new_user_open = 0x7f0c0190;
    public static final int sceneadsdk_zjtx_new_user_tag = 0x7f0c0191;
    public static final int sceneadsdk_zjtx_new_user_title = 0x7f0c0192;
    public static final int sceneadsdk_zjtx_signin_bg = 0x7f0c0193;
    public static final int sceneadsdk_zjtx_signin_dialogbg = 0x7f0c0194;
    public static final int sceneadsdk_zjtx_signin_gift = 0x7f0c0195;
    public static final int sceneadsdk_zjtx_signin_gift_open = 0x7f0c0196;
    public static final int sceneadsdk_zjtx_signin_point = 0x7f0c0197;
    public static final int sceneadsdk_zjtx_signin_point_light = 0x7f0c0198;
    public static final int sceneadsdk_zjtx_signin_title_sign = 0x7f0c0199;
    public static final int sceneadsdk_zjtx_signin_title_sign_success = 0x7f0c019a;
    /**
     * The scenesdk_ fields that start here continue the same gap-free numbering as the sceneadsdk_
     * fields above, with 0x019b following 0x019a directly.
     */
    public static final int scenesdk_add_coin_dialog_gift = 0x7f0c019b;
    public static final int scenesdk_common_dialog2_top_coin = 0x7f0c019c;
    public static final int scenesdk_common_dialog_ad_click_tag = 0x7f0c019d;
    public static final int scenesdk_common_dialog_little_coin_btn = 0x7f0c019e;
    public static final int scenesdk_common_dialog_middle_close_btn = 0x7f0c019f;
    public static final int scenesdk_common_dialog_top_close_btn_2 = 0x7f0c01a0;
    /**
     * This name is spelled as shown, and references must match it exactly; it sits between its
     * neighbours in value at 0x01a1.
     */
    public static final int scenesdk_day_rewad_progress_text_bg = 0x7f0c01a1;
    public static final int scenesdk_day_reward_complete_layout_2_close_btn = 0x7f0c01a2;
    public static final int scenesdk_day_reward_complete_layout_2_to_bg = 0x7f0c01a3;
    public static final int scenesdk_day_reward_detail_coin = 0x7f0c01a4;
    public static final int scenesdk_day_reward_dialog_bg = 0x7f0c01a5;
    public static final int scenesdk_day_reward_dialog_close_btn = 0x7f0c01a6;
    public static final int scenesdk_day_reward_dialog_coin = 0x7f0c01a7;
    public static final int scenesdk_day_reward_dialog_little_icon = 0x7f0c01a8;
    public static final int scenesdk_day_reward_icon = 0x7f0c01a9;
    public static final int scenesdk_day_reward_icon_bottom = 0x7f0c01aa;
    public static final int scenesdk_extra_reward_detail_count_bg = 0x7f0c01ab;
    public static final int scenesdk_feed_ad_close_btn = 0x7f0c01ac;
    public static final int scenesdk_full_reward_download_coin1 = 0x7f0c01ad;
    public static final int scenesdk_full_reward_download_coin2 = 0x7f0c01ae;
    public static final int scenesdk_full_reward_download_hand = 0x7f0c01af;
    public static final int scenesdk_full_reward_download_layout_bg_2 = 0x7f0c01b0;
    public static final int scenesdk_full_reward_download_redpack = 0x7f0c01b1;
    public static final int scenesdk_full_reward_download_xuanfu = 0x7f0c01b2;
    public static final int scenesdk_interaction_style_11_close_btn = 0x7f0c01b3;
    public static final int scenesdk_interaction_style_12_bg = 0x7f0c01b4;
    public static final int scenesdk_interaction_style_12_button = 0x7f0c01b5;
    public static final int scenesdk_interaction_style_12_close = 0x7f0c01b6;
    public static final int scenesdk_interaction_style_12_title = 0x7f0c01b7;
    public static final int scenesdk_interction_style_5_bg = 0x7f0c01b8;
    public static final int scenesdk_interction_style_5_bg_light = 0x7f0c01b9;
    public static final int scenesdk_interction_style_5_btn = 0x7f0c01ba;
    public static final int scenesdk_interction_style_5_close_btn = 0x7f0c01bb;
    public static final int scenesdk_interction_style_7_bg = 0x7f0c01bc;
    public static final int scenesdk_interction_style_7_btn_bg = 0x7f0c01bd;
    public static final int scenesdk_interction_style_7_close_btn = 0x7f0c01be;
    public static final int scenesdk_interction_style_8_bg = 0x7f0c01bf;
    public static final int scenesdk_interction_style_8_close_btn = 0x7f0c01c0;
    public static final int scenesdk_interction_style_9_bg = 0x7f0c01c1;
    public static final int scenesdk_interction_style_9_btn_bg = 0x7f0c01c2;
    public static final int scenesdk_interction_style_9_close_btn = 0x7f0c01c3;
    public static final int scenesdk_interction_style_9_light = 0x7f0c01c4;
    public static final int scenesdk_jindou_float_img = 0x7f0c01c5;
    public static final int scenesdk_jindou_reward_delegate_coin = 0x7f0c01c6;
    public static final int scenesdk_jindou_reward_delegate_fo_light = 0x7f0c01c7;
    public static final int scenesdk_little_download_fo_light = 0x7f0c01c8;
    public static final int scenesdk_open_5rmb_redpack = 0x7f0c01c9;
    public static final int scenesdk_reward_download_close_btn = 0x7f0c01ca;
    public static final int scenesdk_reward_download_progress_img = 0x7f0c01cb;
    public static final int scenesdk_reward_download_title_tag = 0x7f0c01cc;
    public static final int scenesdk_setting_arrow = 0x7f0c01cd;
    public static final int scenesdk_setting_feedback = 0x7f0c01ce;
    public static final int scenesdk_setting_notification = 0x7f0c01cf;
    public static final int scenesdk_setting_permission = 0x7f0c01d0;
    public static final int scenesdk_setting_pop_window_bg = 0x7f0c01d1;
    public static final int scenesdk_setting_privacy = 0x7f0c01d2;
    public static final int scenesdk_setting_rollback = 0x7f0c01d3;
    public static final int scenesdk_setting_sdklist = 0x7f0c01d4;
    public static final int scenesdk_setting_switch_off = 0x7f0c01d5;
    public static final int scenesdk_setting_switch_on = 0x7f0c01d6;
    public static final int scenesdk_setting_user_data = 0x7f0c01d7;
    public static final int scenesdk_setting_user_term = 0x7f0c01d8;
    public static final int scenesdk_signin_3day_no_signin_icon = 0x7f0c01d9;
    public static final int scenesdk_signin_3day_signin_icon = 0x7f0c01da;
    public static final int scenesdk_signin_5yuan_award = 0x7f0c01db;
    public static final int scenesdk_singin_3day_line_bg = 0x7f0c01dc;
    public static final int scenesdk_splash_style_default_icon = 0x7f0c01dd;
    /**
     * The numbering runs on without a break through the scenesdk_webview and scenesdk_zhike
     * fields, up to 0x01ef.
     */
    public static final int scenesdk_video_home_list_item_ad_tag = 0x7f0c01de;
    public static final int scenesdk_webview_action_bar_back = 0x7f0c01df;
    public static final int scenesdk_webview_action_bar_cancel = 0x7f0c01e0;
    public static final int scenesdk_webview_action_bar_more = 0x7f0c01e1;
    public static final int scenesdk_webview_button_more = 0x7f0c01e2;
    public static final int scenesdk_webview_button_redpoint = 0x7f0c01e3;
    public static final int scenesdk_webview_task_red_envelope_big = 0x7f0c01e4;
    public static final int scenesdk_webview_task_red_envelope_small = 0x7f0c01e5;
    public static final int scenesdk_webview_task_view_star = 0x7f0c01e6;
    public static final int scenesdk_zhike_reward_ad_tag_1 = 0x7f0c01e7;
    public static final int scenesdk_zhike_reward_ad_tag_2 = 0x7f0c01e8;
    public static final int scenesdk_zhike_reward_ad_tag_3 = 0x7f0c01e9;
    public static final int scenesdk_zhike_reward_ad_top_info_bg = 0x7f0c01ea;
    public static final int scenesdk_zhike_reward_feed_ad_top_shade = 0x7f0c01eb;
    public static final int scenesdk_zhike_reward_video_close_icon = 0x7f0c01ec;
    public static final int scenesdk_zhike_reward_video_open = 0x7f0c01ed;
    public static final int scenesdk_zhike_reward_video_redpacket = 0x7f0c01ee;
    public static final int scenesdk_zhike_reward_video_star = 0x7f0c01ef;
    /**
     * The gap-free run ends here at 0x01f0, and 0x01f1 is skipped before toast_ic_forbid.
     */
    public static final int ssdk_privacy_blue_style_icon = 0x7f0c01f0;
    public static final int toast_ic_forbid = 0x7f0c01f2;
    public static final int video_bg_mine_permisson = 0x7f0c01f3;
    public static final int video_ic_collect = 0x7f0c01f4;
    public static final int video_ic_setting = 0x7f0c01f5;
    /**
     * This field breaks the alphabetical order of the names but keeps the numeric order:
     * 0x7f0c01fa is the largest value in the table, with a low half of 0x01fa, which is 506, after
     * a skip of 0x01f6 to 0x01f9.
     */
    public static final int obraren_adsdk_icon = 0x7f0c01fa;

    /**
     * A private constructor with no body means no code outside this class can create an instance,
     * and none is needed, since every field is static.
     */
    private R$mipmap() {
    }
}
