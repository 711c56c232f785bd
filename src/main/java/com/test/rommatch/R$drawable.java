/*
 * Holds fixed int ids that the Android resource system uses to find drawables at run time, one
 * public constant per drawable name. Callers pass one of these ints to a resource lookup instead
 * of a name string, so the class keeps no mutable state and needs no call order. Every value
 * shares the high half 0x7f07. Names and values ascend together through the whole list, so no two
 * constants share an id.
 */
package com.test.rommatch;

/**
 * Final, and its only constructor is private, so the class works purely as a namespace for static
 * constants and can be neither subclassed nor instantiated.
 */
public final class R$drawable {
  /**
   * As a static final int set from a literal, each field here is a compile-time constant. Java
   * copies its value into every class that reads it at compile time, and it can serve as a switch
   * case label. Changing a number here therefore does not reach already compiled callers until
   * they are rebuilt. Worked value: 0x7f070006 is 2131165190 in decimal. The top byte 0x7f is
   * below 0x80, so every id in this class is a positive int and never collides with 0, which
   * Android treats as no resource.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f070006;

  public static final int abc_action_bar_item_background_material=0x7f070007;

  public static final int abc_btn_borderless_material=0x7f070008;

  public static final int abc_btn_check_material=0x7f070009;

  /**
   * A numeric suffix such as _000 or _015 marks a separate entry with its own id, 0x7f07000b here
   * and 0x7f07000c below, not a frame index to add to a base. Read each one by its own name.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f07000c;

  public static final int abc_btn_colored_material=0x7f07000d;

  public static final int abc_btn_default_mtrl_shape=0x7f07000e;

  public static final int abc_btn_radio_material=0x7f07000f;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070014;

  public static final int abc_cab_background_internal_bg=0x7f070015;

  public static final int abc_cab_background_top_material=0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f070017;

  public static final int abc_control_background_material=0x7f070018;

  public static final int abc_dialog_material_background=0x7f070019;

  public static final int abc_edit_text_material=0x7f07001a;

  public static final int abc_ic_ab_back_material=0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07001c;

  public static final int abc_ic_clear_material=0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07001e;

  public static final int abc_ic_go_search_api_material=0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f070021;

  public static final int abc_ic_menu_overflow_material=0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f070025;

  public static final int abc_ic_search_api_material=0x7f070026;

  public static final int abc_ic_voice_search_api_material=0x7f070027;

  public static final int abc_item_background_holo_dark=0x7f070028;

  public static final int abc_item_background_holo_light=0x7f070029;

  public static final int abc_list_divider_material=0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha=0x7f07002b;

  public static final int abc_list_focused_holo=0x7f07002c;

  public static final int abc_list_longpressed_holo=0x7f07002d;

  public static final int abc_list_pressed_holo_dark=0x7f07002e;

  public static final int abc_list_pressed_holo_light=0x7f07002f;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light=0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark=0x7f070032;

  public static final int abc_list_selector_disabled_holo_light=0x7f070033;

  public static final int abc_list_selector_holo_dark=0x7f070034;

  public static final int abc_list_selector_holo_light=0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f070036;

  public static final int abc_popup_background_mtrl_mult=0x7f070037;

  public static final int abc_ratingbar_indicator_material=0x7f070038;

  public static final int abc_ratingbar_material=0x7f070039;

  public static final int abc_ratingbar_small_material=0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f07003b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f07003f;

  public static final int abc_seekbar_thumb_material=0x7f070040;

  public static final int abc_seekbar_tick_mark_material=0x7f070041;

  public static final int abc_seekbar_track_material=0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha=0x7f070043;

  public static final int abc_spinner_textfield_background_material=0x7f070044;

  /**
   * The values jump from 0x7f070044 to 0x7f070047 here. Adjacent fields in this list are not
   * always one apart, so never derive an id by adding an offset to a neighbouring constant.
   */
  public static final int abc_switch_thumb_material=0x7f070047;

  public static final int abc_switch_track_mtrl_alpha=0x7f070048;

  public static final int abc_tab_indicator_material=0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f07004a;

  public static final int abc_text_cursor_material=0x7f07004b;

  public static final int abc_textfield_activated_mtrl_alpha=0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha=0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f070052;

  public static final int abc_textfield_search_material=0x7f070053;

  public static final int abc_vector_test=0x7f070054;

  /**
   * Each of these two names is a separate entry with its own id, 0x7f070057 and 0x7f070058. A
   * caller picks one explicitly rather than toggling between them arithmetically.
   */
  public static final int avd_hide_password=0x7f070057;

  public static final int avd_show_password=0x7f070058;

  public static final int bg_dialog_floating_window_permission_tips=0x7f070078;

  public static final int bg_dialog_permissiontps=0x7f07007c;

  /**
   * The hex-looking suffix is part of the identifier only; the field's value is 0x7f07007d like
   * any other id and carries no colour or number that code could read from the name.
   */
  public static final int bg_dialog_permissiontps_88000000=0x7f07007d;

  public static final int bg_dialog_permissiontps_repair=0x7f07007e;

  public static final int bg_fragment_permission_list_repair=0x7f070084;

  public static final int bg_fragment_permission_list_repair6=0x7f070085;

  /**
   * bg_toast (0x7f0700a2) and toast_bg further down (0x7f07038b) are two different constants with
   * different values despite the similar names. Swapping one for the other silently loads the
   * other drawable instead of failing.
   */
  public static final int bg_toast=0x7f0700a2;

  public static final int bg_vivo_toast=0x7f0700aa;

  public static final int brvah_sample_footer_loading=0x7f0700be;

  public static final int brvah_sample_footer_loading_progress=0x7f0700bf;

  public static final int color_app_bg=0x7f0700d6;

  public static final int complete=0x7f0700db;

  public static final int design_bottom_navigation_item_background=0x7f0700e4;

  public static final int design_fab_background=0x7f0700e5;

  public static final int design_ic_visibility=0x7f0700e6;

  public static final int design_ic_visibility_off=0x7f0700e7;

  public static final int design_password_eye=0x7f0700e8;

  public static final int design_snackbar_background=0x7f0700e9;

  public static final int guide_toast_bg=0x7f070111;

  public static final int ic_mtrl_chip_checked_black=0x7f070123;

  public static final int ic_mtrl_chip_checked_circle=0x7f070124;

  public static final int ic_mtrl_chip_close_circle=0x7f070125;

  /**
   * An id only identifies an entry; whether the lookup yields a bitmap, a colour or a state list
   * depends on the resource behind it, not on anything in this int.
   */
  public static final int main_bg=0x7f070239;

  public static final int mi_style_btn_bg=0x7f070241;

  public static final int mtrl_tabs_default_indicator=0x7f07025f;

  public static final int nav_close_bg=0x7f070260;

  public static final int nav_close_black=0x7f070261;

  public static final int nav_close_white=0x7f070262;

  public static final int navigation_empty_icon=0x7f070263;

  public static final int notification_action_background=0x7f070264;

  public static final int notification_bg=0x7f070265;

  public static final int notification_bg_low=0x7f070266;

  public static final int notification_bg_low_normal=0x7f070267;

  public static final int notification_bg_low_pressed=0x7f070268;

  public static final int notification_bg_normal=0x7f070269;

  public static final int notification_bg_normal_pressed=0x7f07026a;

  public static final int notification_icon_background=0x7f07026b;

  public static final int notification_template_icon_bg=0x7f07026c;

  public static final int notification_template_icon_low_bg=0x7f07026d;

  public static final int notification_tile_bg=0x7f07026e;

  public static final int notify_panel_notification_icon_bg=0x7f07026f;

  /**
   * The qmui_ constants fill the range 0x7f070283 to 0x7f0702b8 in name order. Plain and _pressed
   * variants below, such as qmui_list_item_bg_with_border_top and
   * qmui_list_item_bg_with_border_top_pressed, are separate ids that a caller must name
   * individually.
   */
  public static final int qmui_dialog_bg=0x7f070283;

  public static final int qmui_divider=0x7f070284;

  public static final int qmui_divider_bottom_bitmap=0x7f070285;

  public static final int qmui_divider_top_bitmap=0x7f070286;

  public static final int qmui_edittext_bg_border_bottom=0x7f070287;

  public static final int qmui_icon_checkbox_checked=0x7f070288;

  public static final int qmui_icon_checkbox_normal=0x7f070289;

  public static final int qmui_icon_checkmark=0x7f07028a;

  public static final int qmui_icon_chevron=0x7f07028b;

  public static final int qmui_icon_notify_done=0x7f07028c;

  public static final int qmui_icon_notify_error=0x7f07028d;

  public static final int qmui_icon_notify_info=0x7f07028e;

  public static final int qmui_icon_scroll_bar=0x7f07028f;

  public static final int qmui_icon_switch_checked=0x7f070290;

  public static final int qmui_icon_switch_normal=0x7f070291;

  public static final int qmui_icon_tip_new=0x7f070292;

  public static final int qmui_icon_topbar_back=0x7f070293;

  public static final int qmui_list_item_bg_with_border_bottom=0x7f070294;

  public static final int qmui_list_item_bg_with_border_bottom_inset=0x7f070295;

  public static final int qmui_list_item_bg_with_border_bottom_inset_left=0x7f070296;

  public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed=0x7f070297;

  public static final int qmui_list_item_bg_with_border_bottom_inset_pressed=0x7f070298;

  public static final int qmui_list_item_bg_with_border_bottom_pressed=0x7f070299;

  public static final int qmui_list_item_bg_with_border_top=0x7f07029a;

  public static final int qmui_list_item_bg_with_border_top_inset=0x7f07029b;

  public static final int qmui_list_item_bg_with_border_top_inset_left=0x7f07029c;

  public static final int qmui_list_item_bg_with_border_top_inset_left_pressed=0x7f07029d;

  public static final int qmui_list_item_bg_with_border_top_inset_pressed=0x7f07029e;

  public static final int qmui_list_item_bg_with_border_top_pressed=0x7f07029f;

  public static final int qmui_list_item_bg_with_double_border=0x7f0702a0;

  public static final int qmui_list_item_bg_with_double_border_pressed=0x7f0702a1;

  public static final int qmui_popup_arrow_down=0x7f0702a2;

  public static final int qmui_popup_arrow_up=0x7f0702a3;

  public static final int qmui_popup_bg=0x7f0702a4;

  /**
   * The qmui_s_ names are distinct from the similarly named qmui_ ones above, for example
   * qmui_s_switch_thumb 0x7f0702b0 versus qmui_switch_thumb 0x7f0702b3. Matching on the shared
   * part of a name does not make the ids related.
   */
  public static final int qmui_s_checkbox=0x7f0702a5;

  public static final int qmui_s_dialog_check_mark=0x7f0702a6;

  public static final int qmui_s_icon_switch=0x7f0702a7;

  public static final int qmui_s_list_item_bg_with_border_bottom=0x7f0702a8;

  public static final int qmui_s_list_item_bg_with_border_bottom_inset=0x7f0702a9;

  public static final int qmui_s_list_item_bg_with_border_bottom_inset_left=0x7f0702aa;

  public static final int qmui_s_list_item_bg_with_border_double=0x7f0702ab;

  public static final int qmui_s_list_item_bg_with_border_none=0x7f0702ac;

  public static final int qmui_s_list_item_bg_with_border_top=0x7f0702ad;

  public static final int qmui_s_list_item_bg_with_border_top_inset=0x7f0702ae;

  public static final int qmui_s_list_item_bg_with_border_top_inset_left=0x7f0702af;

  public static final int qmui_s_switch_thumb=0x7f0702b0;

  public static final int qmui_s_switch_track=0x7f0702b1;

  public static final int qmui_sign_count_view_bg=0x7f0702b2;

  public static final int qmui_switch_thumb=0x7f0702b3;

  public static final int qmui_switch_thumb_checked=0x7f0702b4;

  public static final int qmui_switch_track=0x7f0702b5;

  public static final int qmui_switch_track_checked=0x7f0702b6;

  public static final int qmui_tip_dialog_bg=0x7f0702b7;

  public static final int qmui_tips_point=0x7f0702b8;

  /**
   * Most repair_ names come in a base and _done pair with consecutive values, e.g. repair_call
   * 0x7f0702b9 and repair_call_done 0x7f0702ba. repair_caution, repair_loading and
   * repair_start_btn_bg have no _done partner, so code that adds 1 to get a _done id would land on
   * an unrelated drawable. Refer to each state by name.
   */
  public static final int repair_call=0x7f0702b9;

  public static final int repair_call_done=0x7f0702ba;

  public static final int repair_caution=0x7f0702bb;

  public static final int repair_exchange=0x7f0702bc;

  public static final int repair_exchange_done=0x7f0702bd;

  public static final int repair_keep=0x7f0702be;

  public static final int repair_keep_done=0x7f0702bf;

  public static final int repair_loading=0x7f0702c0;

  public static final int repair_locking=0x7f0702c1;

  public static final int repair_locking_done=0x7f0702c2;

  public static final int repair_notice=0x7f0702c3;

  public static final int repair_notice_done=0x7f0702c4;

  public static final int repair_ring=0x7f0702c5;

  public static final int repair_ring_done=0x7f0702c6;

  public static final int repair_start_btn_bg=0x7f0702c7;

  /**
   * Values skip from 0x7f0702c7 to 0x7f07038a between the previous field and this one. This is the
   * widest gap in the list and confirms that ids are opaque keys rather than positions.
   */
  public static final int tips_item_circle_bg=0x7f07038a;

  public static final int toast_bg=0x7f07038b;

  public static final int tooltip_frame_dark=0x7f07038f;

  public static final int tooltip_frame_light=0x7f070390;

  /**
   * This is the highest id here, 0x7f0703a4, which is 2131166116 in decimal (2131165184 for the
   * 0x7f070000 base plus 932). A new constant that keeps the name-and-value order of this list
   * would sort before or after it by name.
   */
  public static final int vivo_guide_count_down_bg=0x7f0703a4;

  /**
   * Private so that no instance is ever created. Every member is static, and an object of this
   * class would hold nothing.
   */
  private R$drawable() {}
}
