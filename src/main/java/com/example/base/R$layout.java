package com.example.base;

/**
 * Layout resource ids for this module. They are non-final static fields, so callers always read
 * the current value rather than a copied constant.
 */
public final class R$layout {
  public static int mvvm_activity_base = 2131427461;

  public static int mvvm_activity_browser = 2131427462;

  public static int mvvm_dialog_date = 2131427463;

  public static int mvvm_dialog_date_time = 2131427464;

  public static int mvvm_dialog_loading = 2131427465;

  public static int mvvm_dialog_select_photo = 2131427466;

  public static int mvvm_dialog_time = 2131427467;

  public static int mvvm_emptyview_error = 2131427468;

  public static int mvvm_emptyview_loading = 2131427469;

  public static int mvvm_emptyview_nodata = 2131427470;

  public static int mvvm_layout_loading = 2131427471;

  public static int mvvm_list = 2131427472;

  public static int mvvm_list_loadmore = 2131427473;

  public static int mvvm_list_title_bar = 2131427474;

  private R$layout() {}
}
