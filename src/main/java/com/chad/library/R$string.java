package com.chad.library;

/**
 * Holds Android string resource IDs as static fields. They are not final, so they are not
 * compile-time constants: callers read each value at run time instead of having it copied into
 * their own classes.
 */
public final class R$string {
  public static int abc_action_bar_home_description;

  public static int abc_action_bar_up_description;

  public static int abc_action_menu_overflow_description;

  public static int abc_action_mode_done;

  public static int abc_activity_chooser_view_see_all;

  public static int abc_activitychooserview_choose_application;

  public static int abc_capital_off;

  public static int abc_capital_on;

  public static int abc_menu_alt_shortcut_label;

  public static int abc_menu_ctrl_shortcut_label;

  public static int abc_menu_delete_shortcut_label;

  public static int abc_menu_enter_shortcut_label;

  public static int abc_menu_function_shortcut_label;

  public static int abc_menu_meta_shortcut_label;

  public static int abc_menu_shift_shortcut_label;

  public static int abc_menu_space_shortcut_label;

  public static int abc_menu_sym_shortcut_label;

  public static int abc_prepend_shortcut_label;

  public static int abc_search_hint;

  public static int abc_searchview_description_clear;

  public static int abc_searchview_description_query;

  public static int abc_searchview_description_search;

  public static int abc_searchview_description_submit;

  public static int abc_searchview_description_voice;

  public static int abc_shareactionprovider_share_with;

  public static int abc_shareactionprovider_share_with_application;

  public static int abc_toolbar_collapse_description;

  public static int brvah_load_complete;

  public static int brvah_load_end;

  public static int brvah_load_failed;

  public static int brvah_loading;

  public static int search_menu_title;

  public static int status_bar_notification_info_overflow;

  static {
    // IDs follow the 0xPPTTEEEE layout. 2131820544 is 0x7F110000, which means package 0x7F, type
    // 0x11 and entry 0. Every field here shares that type byte.
    R$string.abc_action_bar_home_description=2131820544;
    R$string.abc_action_bar_up_description=2131820545;
    R$string.abc_action_menu_overflow_description=2131820546;
    R$string.abc_action_mode_done=2131820547;
    R$string.abc_activity_chooser_view_see_all=2131820548;
    R$string.abc_activitychooserview_choose_application=2131820549;
    R$string.abc_capital_off=2131820550;
    R$string.abc_capital_on=2131820551;
    R$string.abc_menu_alt_shortcut_label=2131820552;
    R$string.abc_menu_ctrl_shortcut_label=2131820553;
    R$string.abc_menu_delete_shortcut_label=2131820554;
    R$string.abc_menu_enter_shortcut_label=2131820555;
    R$string.abc_menu_function_shortcut_label=2131820556;
    R$string.abc_menu_meta_shortcut_label=2131820557;
    R$string.abc_menu_shift_shortcut_label=2131820558;
    R$string.abc_menu_space_shortcut_label=2131820559;
    R$string.abc_menu_sym_shortcut_label=2131820560;
    R$string.abc_prepend_shortcut_label=2131820561;
    R$string.abc_search_hint=2131820562;
    R$string.abc_searchview_description_clear=2131820563;
    R$string.abc_searchview_description_query=2131820564;
    R$string.abc_searchview_description_search=2131820565;
    R$string.abc_searchview_description_submit=2131820566;
    R$string.abc_searchview_description_voice=2131820567;
    R$string.abc_shareactionprovider_share_with=2131820568;
    R$string.abc_shareactionprovider_share_with_application=2131820569;
    R$string.abc_toolbar_collapse_description=2131820570;
    // Entries jump from 26 to 77 (2131820621 - 0x7F110000). Don't assume an ID is one more than
    // the field before it.
    R$string.brvah_load_complete=2131820621;
    R$string.brvah_load_end=2131820622;
    R$string.brvah_load_failed=2131820623;
    R$string.brvah_loading=2131820624;
    R$string.search_menu_title=2131820778;
    R$string.status_bar_notification_info_overflow=2131820803;
  }
  
  /**
   * Only static members are used, so instances are never needed.
   */
  private R$string() {}
}
