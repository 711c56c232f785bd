/*
 * Holds a fixed table of named int identifiers and nothing else: no state, no methods, and a
 * private constructor, so other code uses it only through static field reads such as
 * R$mipmap.ic_launcher. Each field is a static final int set from a literal, so javac copies its
 * value into every class that reads it. A changed value reaches a caller only after that caller is
 * recompiled.
 */
package com.obraren.toolmodularui;

/**
 * Declared final with only static members, so it can't be subclassed and needs no instance. The $
 * is part of this top-level class's name as written, so callers refer to R$mipmap literally.
 */
public final class R$mipmap {
    /**
     * Values rise strictly in declaration order, from 0x7f0c002b here to 0x7f0c01fa in the last
     * field, and no two fields share a value. Any field can therefore serve as a distinct key, and
     * because each is a compile-time constant it can also be used as a switch case label.
     */
    public static final int default_scene_tag_icon = 0x7f0c002b;
    /**
     * The values have gaps: 0x7f0c002b is followed by 0x7f0c002f, and 0x7f0c0030 by 0x7f0c0033.
     * Code must not reach the next field by adding 1, or assume every value between two fields
     * belongs to some field.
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
     * The jumps widen here, from 0x7f0c003a to 0x7f0c005d and then to 0x7f0c010a in the next
     * field. This is another reason never to derive one identifier from another.
     */
    public static final int ic_launcher = 0x7f0c005d;
    public static final int icon_close_gray = 0x7f0c010a;
    public static final int icon_common_back_black = 0x7f0c010b;
    public static final int icon_common_back_white = 0x7f0c010c;
    public static final int icon_huyi_video_tip_redpacket = 0x7f0c0121;
    public static final int icon_right_red = 0x7f0c012a;
    public static final int noti_icon = 0x7f0c0139;
    public static final int scene_ad_sdk__general_winning_close = 0x7f0c0151;
    public static final int sceneadsdk_banner_ad_style_1_close = 0x7f0c0161;
    public static final int sceneadsdk_bg_button_style28 = 0x7f0c0162;
    public static final int sceneadsdk_common_network_error_pic = 0x7f0c0164;
    public static final int sceneadsdk_common_network_reload_pic = 0x7f0c0165;
    public static final int sceneadsdk_csj_ad_tag = 0x7f0c0166;
    public static final int sceneadsdk_csj_ad_tag2 = 0x7f0c0167;
    public static final int sceneadsdk_download_ad_close = 0x7f0c0169;
    public static final int sceneadsdk_ic_right = 0x7f0c016a;
    public static final int sceneadsdk_interction_style_2_img_bg = 0x7f0c016b;
    public static final int sceneadsdk_interction_style_3_img_bg = 0x7f0c016c;
    /**
     * These six fields happen to be adjacent, 0x7f0c016e through 0x7f0c0173, so loading_1 + 5
     * equals loading_6. Any code that picks a frame by that arithmetic depends on all six values
     * staying adjacent.
     */
    public static final int sceneadsdk_loading_1 = 0x7f0c016e;
    public static final int sceneadsdk_loading_2 = 0x7f0c016f;
    public static final int sceneadsdk_loading_3 = 0x7f0c0170;
    public static final int sceneadsdk_loading_4 = 0x7f0c0171;
    public static final int sceneadsdk_loading_5 = 0x7f0c0172;
    public static final int sceneadsdk_loading_6 = 0x7f0c0173;
    public static final int sceneadsdk_native_interction_bg = 0x7f0c0175;
    public static final int sceneadsdk_native_interction_close_img = 0x7f0c0176;
    public static final int sceneadsdk_native_interction_close_img_2 = 0x7f0c0177;
    public static final int sceneadsdk_native_interction_title_img = 0x7f0c0178;
    public static final int sceneadsdk_news_coin_icon = 0x7f0c0179;
    public static final int sceneadsdk_news_redpack_icon = 0x7f0c017a;
    public static final int sceneadsdk_news_redpack_light = 0x7f0c017b;
    public static final int sceneadsdk_news_reward_progress_bg = 0x7f0c017c;
    public static final int sceneadsdk_set_up_back = 0x7f0c017e;
    public static final int sceneadsdk_setting_arow = 0x7f0c017f;
    public static final int sceneadsdk_web_task_progress_bg = 0x7f0c018a;
    public static final int sceneadsdk_web_task_progress_end = 0x7f0c018b;
    /**
     * The spelling rewad in this name differs from reward in the fields below. Callers must use it
     * exactly as written, since the names are plain Java identifiers with no lookup by similar
     * spelling.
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
    public static final int scenesdk_little_download_fo_light = 0x7f0c01c8;
    public static final int scenesdk_reward_download_close_btn = 0x7f0c01ca;
    public static final int scenesdk_reward_download_progress_img = 0x7f0c01cb;
    public static final int scenesdk_reward_download_title_tag = 0x7f0c01cc;
    public static final int scenesdk_setting_pop_window_bg = 0x7f0c01d1;
    public static final int scenesdk_splash_style_default_icon = 0x7f0c01dd;
    public static final int scenesdk_video_home_list_item_ad_tag = 0x7f0c01de;
    public static final int scenesdk_webview_action_bar_back = 0x7f0c01df;
    public static final int scenesdk_webview_action_bar_cancel = 0x7f0c01e0;
    public static final int scenesdk_webview_action_bar_more = 0x7f0c01e1;
    public static final int scenesdk_webview_button_more = 0x7f0c01e2;
    public static final int scenesdk_webview_button_redpoint = 0x7f0c01e3;
    public static final int scenesdk_webview_task_red_envelope_big = 0x7f0c01e4;
    public static final int scenesdk_webview_task_red_envelope_small = 0x7f0c01e5;
    public static final int scenesdk_webview_task_view_star = 0x7f0c01e6;
    /**
     * The three tag fields are likewise adjacent, 0x7f0c01e7 through 0x7f0c01e9. The same caution
     * about arithmetic applies as for the loading fields.
     */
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
     * The last field follows a gap after 0x7f0c01ef and breaks the alphabetical order that the
     * earlier names follow. This shows the fields are ordered by value, not by name.
     */
    public static final int obraren_adsdk_icon = 0x7f0c01fa;

    /**
     * Private and empty, so no instance can ever be created. Reading one of the fields from other
     * code does not trigger initialization of this class, because each value is already a constant
     * in the reader.
     */
    private R$mipmap() {
    }
}
