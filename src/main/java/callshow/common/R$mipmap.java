/*
 * Declares a fixed table of int constants, one per named mipmap image, with no state, no methods
 * and no instances, so callers only read its fields. Every field is static final with a literal
 * value, so javac copies the number into each class that reads it, and a changed value reaches
 * such a class only when that class is compiled again. The fields are listed by rising value, and
 * each value is strictly greater than the one above it, so no two names share an id. All values
 * are positive and far below Integer.MAX_VALUE, so they fit in int with no overflow.
 */
package callshow.common;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so the fields are its whole interface. A reference to any field is
 * resolved at compile time, and a misspelled name fails the build rather than yielding a wrong id
 * at run time.
 */
public final class R$mipmap {

  /**
   * Lowest value in the table; btn_widget_guide and choice_widget_guide sit on adjacent ids,
   * 2131492890 and 2131492891.
   */
  public static final int btn_widget_guide = 2131492890;

  public static final int choice_widget_guide = 2131492891;

  /**
   * Callers must use this name exactly as declared, commom_ic_white_back; its prefix differs from
   * the common_ prefix of the fields below it, so a text search for common_ will not find it.
   */
  public static final int commom_ic_white_back = 2131492892;

  /**
   * From here through common_ic_setting_voice the ids run without a break, 2131492893 to
   * 2131492906, which is 14 fields on 14 consecutive numbers.
   */
  public static final int common_bg_btn_setting = 2131492893;

  public static final int common_ic_setting_about_us = 2131492894;

  public static final int common_ic_setting_agreement = 2131492895;

  public static final int common_ic_setting_back = 2131492896;

  public static final int common_ic_setting_callshow = 2131492897;

  public static final int common_ic_setting_feedback = 2131492898;

  public static final int common_ic_setting_hot_word_notify = 2131492899;

  public static final int common_ic_setting_notification = 2131492900;

  public static final int common_ic_setting_privacy = 2131492901;

  public static final int common_ic_setting_question = 2131492902;

  public static final int common_ic_setting_setting = 2131492903;

  public static final int common_ic_setting_unsubscribe = 2131492904;

  public static final int common_ic_setting_version = 2131492905;

  public static final int common_ic_setting_voice = 2131492906;

  public static final int default_scene_tag_icon = 2131492907;

  /**
   * The values jump from 2131492907 to 2131492911 here, so the table is not dense; code must not
   * assume that an id one above a field's id names another field of this class.
   */
  public static final int dialog_privacy_agreement_again_close = 2131492911;

  public static final int dialog_privacy_agreement_again_close2 = 2131492912;

  /**
   * The four energy_ fields take consecutive ids 2131492915 to 2131492918, then the sequence skips
   * to 2131492920 for the next field.
   */
  public static final int energy_bottle = 2131492915;

  public static final int energy_close_hand = 2131492916;

  public static final int energy_close_icon = 2131492917;

  public static final int energy_close_tip = 2131492918;

  public static final int gdt_ic_express_close = 2131492920;

  public static final int hy_ad_close = 2131492922;

  /**
   * The two launcher fields are adjacent ids, 2131492957 and 2131492958, but they are separate
   * constants, and choosing one over the other must be done by name, not by adding one.
   */
  public static final int ic_launcher = 2131492957;

  public static final int ic_launcher_round = 2131492958;

  public static final int ic_loading_circle = 2131492959;

  /**
   * ic_loading_dialer1 and ic_loading_dialer2 differ by exactly one, 2131492960 and 2131492961,
   * yet nothing in this class ties the two together beyond their literal values.
   */
  public static final int ic_loading_dialer1 = 2131492960;

  public static final int ic_loading_dialer2 = 2131492961;

  /**
   * The largest gap in the table comes here: from 2131492961 to 2131493058 is a step of 97, so 96
   * numbers in between are taken by no field of this class.
   */
  public static final int ic_reward_ad_tip = 2131493058;

  /**
   * The two chunfeng fields are 2131493127 and 2131493129; the number between them belongs to no
   * field here.
   */
  public static final int icon_chunfeng_permission_flow = 2131493127;

  public static final int icon_chunfeng_permission_system = 2131493129;

  public static final int icon_close_gray = 2131493130;

  public static final int icon_common_back_black = 2131493131;

  public static final int icon_common_back_white = 2131493132;

  public static final int icon_default_widget_loading = 2131493134;

  /**
   * The two huyi fields sit on consecutive ids 2131493152 and 2131493153.
   */
  public static final int icon_huyi_lottery_video_tip = 2131493152;

  public static final int icon_huyi_video_tip_redpacket = 2131493153;

  public static final int icon_jindou = 2131493158;

  public static final int icon_right_red = 2131493162;

  public static final int icon_small_right = 2131493166;

  public static final int icon_video = 2131493168;

  public static final int icon_widget_guide_dialog_close = 2131493169;

  public static final int img_lottery_loading_withdraw_decor = 2131493171;

  public static final int img_widget_dialog = 2131493172;

  public static final int noti_icon = 2131493177;

  /**
   * From this field down to ssdk_privacy_blue_style_icon the ids rise by exactly one per field,
   * 2131493196 to 2131493360, so 165 fields fill 165 consecutive numbers with no gap.
   */
  public static final int scene_ad_sdk__back_arrow = 2131493196;

  public static final int scene_ad_sdk__coin_arrow = 2131493197;

  public static final int scene_ad_sdk__general_winning_arrow = 2131493198;

  public static final int scene_ad_sdk__general_winning_arrow2 = 2131493199;

  public static final int scene_ad_sdk__general_winning_bg = 2131493200;

  public static final int scene_ad_sdk__general_winning_close = 2131493201;

  public static final int scene_ad_sdk__general_winning_close2 = 2131493202;

  public static final int scene_ad_sdk__general_winning_coin = 2131493203;

  public static final int scene_ad_sdk__general_winning_dialog_btn_bg = 2131493204;

  public static final int scene_ad_sdk__general_winning_dialog_pic = 2131493205;

  public static final int scene_ad_sdk__general_winning_new_tag = 2131493206;

  public static final int scene_ad_sdk__zjtx_sign_in_arrow = 2131493207;

  /**
   * The prefix changes here from scene_ad_sdk__ with a double underscore to scene_ad_sdk_ with
   * one, and two fields below it changes again to sceneadsdk_; a search across these groups needs
   * every spelling.
   */
  public static final int scene_ad_sdk_ad_box_close_icon = 2131493208;

  public static final int scene_ad_sdk_background = 2131493209;

  public static final int scene_ad_sdk_checkbox = 2131493210;

  public static final int scene_ad_sdk_gift = 2131493211;

  public static final int scene_ad_sdk_left_big_coin = 2131493212;

  public static final int scene_ad_sdk_left_top_coin = 2131493213;

  public static final int scene_ad_sdk_right_top_coin = 2131493214;

  public static final int scene_ad_sdk_uncheckbox = 2131493215;

  public static final int sceneadsdk_ad_image = 2131493216;

  public static final int sceneadsdk_banner_ad_style_1_close = 2131493217;

  public static final int sceneadsdk_bg_button_style28 = 2131493218;

  public static final int sceneadsdk_coin_image = 2131493219;

  public static final int sceneadsdk_common_network_error_pic = 2131493220;

  public static final int sceneadsdk_common_network_reload_pic = 2131493221;

  public static final int sceneadsdk_csj_ad_tag = 2131493222;

  public static final int sceneadsdk_csj_ad_tag2 = 2131493223;

  public static final int sceneadsdk_cutoffrule = 2131493224;

  public static final int sceneadsdk_download_ad_close = 2131493225;

  public static final int sceneadsdk_ic_right = 2131493226;

  public static final int sceneadsdk_interction_style_2_img_bg = 2131493227;

  public static final int sceneadsdk_interction_style_3_img_bg = 2131493228;

  public static final int sceneadsdk_launch_ad_page_bg = 2131493229;

  /**
   * The six loading frames take consecutive ids, 2131493230 to 2131493235, so sceneadsdk_loading_1
   * plus 5 equals sceneadsdk_loading_6 in this table; nothing here enforces that relation, so code
   * that builds the frame list by naming each field keeps working if a value changes.
   */
  public static final int sceneadsdk_loading_1 = 2131493230;

  public static final int sceneadsdk_loading_2 = 2131493231;

  public static final int sceneadsdk_loading_3 = 2131493232;

  public static final int sceneadsdk_loading_4 = 2131493233;

  public static final int sceneadsdk_loading_5 = 2131493234;

  public static final int sceneadsdk_loading_6 = 2131493235;

  public static final int sceneadsdk_module_baidu_ad_logo = 2131493236;

  public static final int sceneadsdk_native_interction_bg = 2131493237;

  public static final int sceneadsdk_native_interction_close_img = 2131493238;

  public static final int sceneadsdk_native_interction_close_img_2 = 2131493239;

  public static final int sceneadsdk_native_interction_title_img = 2131493240;

  public static final int sceneadsdk_news_coin_icon = 2131493241;

  public static final int sceneadsdk_news_redpack_icon = 2131493242;

  public static final int sceneadsdk_news_redpack_light = 2131493243;

  public static final int sceneadsdk_news_reward_progress_bg = 2131493244;

  /**
   * sceneadsdk_redbag at 2131493245 continues the unbroken run; every field in the run is one
   * above the field before it.
   */
  public static final int sceneadsdk_redbag = 2131493245;

  public static final int sceneadsdk_set_up_back = 2131493246;

  public static final int sceneadsdk_setting_arow = 2131493247;

  public static final int sceneadsdk_signin_bg = 2131493248;

  public static final int sceneadsdk_signin_dialogbg = 2131493249;

  public static final int sceneadsdk_signin_gift = 2131493250;

  public static final int sceneadsdk_signin_gift_open = 2131493251;

  public static final int sceneadsdk_signin_point = 2131493252;

  public static final int sceneadsdk_signin_point_light = 2131493253;

  public static final int sceneadsdk_signin_title_sign = 2131493254;

  public static final int sceneadsdk_signin_title_sign_success = 2131493255;

  public static final int sceneadsdk_title_image = 2131493256;

  public static final int sceneadsdk_title_image1 = 2131493257;

  public static final int sceneadsdk_web_task_progress_bg = 2131493258;

  public static final int sceneadsdk_web_task_progress_end = 2131493259;

  public static final int sceneadsdk_winning_dialog_anim_img = 2131493260;

  public static final int sceneadsdk_winning_dialog_close_btn_img = 2131493261;

  public static final int sceneadsdk_zjtx_new_user_bg = 2131493262;

  public static final int sceneadsdk_zjtx_new_user_close = 2131493263;

  public static final int sceneadsdk_zjtx_new_user_open = 2131493264;

  public static final int sceneadsdk_zjtx_new_user_tag = 2131493265;

  public static final int sceneadsdk_zjtx_new_user_title = 2131493266;

  /**
   * The zjtx_signin fields mirror the plain signin fields above them field for field, but their
   * ids are a separate range, 2131493267 to 2131493274 against 2131493248 to 2131493255.
   */
  public static final int sceneadsdk_zjtx_signin_bg = 2131493267;

  public static final int sceneadsdk_zjtx_signin_dialogbg = 2131493268;

  public static final int sceneadsdk_zjtx_signin_gift = 2131493269;

  public static final int sceneadsdk_zjtx_signin_gift_open = 2131493270;

  public static final int sceneadsdk_zjtx_signin_point = 2131493271;

  public static final int sceneadsdk_zjtx_signin_point_light = 2131493272;

  public static final int sceneadsdk_zjtx_signin_title_sign = 2131493273;

  public static final int sceneadsdk_zjtx_signin_title_sign_success = 2131493274;

  /**
   * The scenesdk_ prefix starts at 2131493275, directly after the last sceneadsdk_ id 2131493274;
   * the two prefixes differ only by the letters ad, so check which group a caller means.
   */
  public static final int scenesdk_add_coin_dialog_gift = 2131493275;

  public static final int scenesdk_common_dialog2_top_coin = 2131493276;

  public static final int scenesdk_common_dialog_ad_click_tag = 2131493277;

  public static final int scenesdk_common_dialog_little_coin_btn = 2131493278;

  public static final int scenesdk_common_dialog_middle_close_btn = 2131493279;

  public static final int scenesdk_common_dialog_top_close_btn_2 = 2131493280;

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

  /**
   * The interaction and interction spellings are different fields with different ids; a caller
   * picks one by its exact name.
   */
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

  public static final int scenesdk_jindou_float_img = 2131493317;

  public static final int scenesdk_jindou_reward_delegate_coin = 2131493318;

  public static final int scenesdk_jindou_reward_delegate_fo_light = 2131493319;

  public static final int scenesdk_little_download_fo_light = 2131493320;

  /**
   * scenesdk_open_5rmb_redpack holds 2131493321, midway in the unbroken run.
   */
  public static final int scenesdk_open_5rmb_redpack = 2131493321;

  public static final int scenesdk_reward_download_close_btn = 2131493322;

  public static final int scenesdk_reward_download_progress_img = 2131493323;

  public static final int scenesdk_reward_download_title_tag = 2131493324;

  public static final int scenesdk_setting_arrow = 2131493325;

  public static final int scenesdk_setting_feedback = 2131493326;

  public static final int scenesdk_setting_notification = 2131493327;

  public static final int scenesdk_setting_permission = 2131493328;

  public static final int scenesdk_setting_pop_window_bg = 2131493329;

  public static final int scenesdk_setting_privacy = 2131493330;

  public static final int scenesdk_setting_rollback = 2131493331;

  public static final int scenesdk_setting_sdklist = 2131493332;

  /**
   * The off and on switch images are adjacent ids, 2131493333 and 2131493334; selecting between
   * them should go through both names rather than an offset from one.
   */
  public static final int scenesdk_setting_switch_off = 2131493333;

  public static final int scenesdk_setting_switch_on = 2131493334;

  public static final int scenesdk_setting_user_data = 2131493335;

  public static final int scenesdk_setting_user_term = 2131493336;

  public static final int scenesdk_signin_3day_no_signin_icon = 2131493337;

  public static final int scenesdk_signin_3day_signin_icon = 2131493338;

  public static final int scenesdk_signin_5yuan_award = 2131493339;

  public static final int scenesdk_singin_3day_line_bg = 2131493340;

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

  /**
   * The three zhike ad tags take consecutive ids 2131493351, 2131493352 and 2131493353.
   */
  public static final int scenesdk_zhike_reward_ad_tag_1 = 2131493351;

  public static final int scenesdk_zhike_reward_ad_tag_2 = 2131493352;

  public static final int scenesdk_zhike_reward_ad_tag_3 = 2131493353;

  public static final int scenesdk_zhike_reward_ad_top_info_bg = 2131493354;

  public static final int scenesdk_zhike_reward_feed_ad_top_shade = 2131493355;

  public static final int scenesdk_zhike_reward_video_close_icon = 2131493356;

  public static final int scenesdk_zhike_reward_video_open = 2131493357;

  public static final int scenesdk_zhike_reward_video_redpacket = 2131493358;

  public static final int scenesdk_zhike_reward_video_star = 2131493359;

  /**
   * Last field of the unbroken run, at 2131493360; the field below skips one number.
   */
  public static final int ssdk_privacy_blue_style_icon = 2131493360;

  /**
   * toast_ic_forbid holds 2131493362, so 2131493361 belongs to no field in this class.
   */
  public static final int toast_ic_forbid = 2131493362;

  /**
   * Highest value in the table, 2131493370, and the only field whose name breaks the alphabetical
   * order; the fields are sorted by value, and that is why it comes after toast_ic_forbid.
   */
  public static final int obraren_adsdk_icon = 2131493370;

  /**
   * The empty private constructor is the only constructor, so no code outside this class can
   * create an instance.
   */
  private R$mipmap() {}
}
