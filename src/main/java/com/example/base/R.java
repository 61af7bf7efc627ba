package com.example.base;

/**
 * Resource ids of the base library, pinned to the same values in res/values/public.xml.
 */
public final class R {
  /**
   * Drawable resource ids for this module. Fields are not final, so they are read at run time and
   * never inlined.
   */
  public static final class drawable {
    public static int brvah_sample_footer_loading = 2131165332;

    public static int ic_back = 2131165350;

    public static int ic_back_black = 2131165351;

    public static int mvvm_ic_close_black = 2131165438;

    public static int mvvm_ic_close_white = 2131165439;

    public static int mvvm_ic_menu_browser = 2131165440;

    public static int mvvm_ic_menu_link = 2131165441;

    public static int mvvm_ic_menu_refresh = 2131165442;

    public static int mvvm_ic_menu_share = 2131165443;

    public static int mvvm_shape_dark8 = 2131165444;

    public static int mvvm_toolbar_divide = 2131165445;

    public static int progressbar = 2131165460;

    private drawable() {}
  }

  /**
   * View ids for this module's layouts and menu items. Being non-final, they cannot serve as switch
   * case labels; compare them with if checks instead.
   */
  public static final class id {
    public static int action_browser = 2131230802;

    public static int action_copy = 2131230805;

    public static int action_refresh = 2131230813;

    public static int action_share = 2131230814;

    public static int content = 2131230898;

    public static int datePicker = 2131230912;

    public static int fcvContainer = 2131230967;

    public static int ivLogo = 2131231040;

    public static int llLoading = 2131231084;

    public static int mRecyclerView = 2131231098;

    public static int mRefreshLayout = 2131231099;

    public static int mTitleBar = 2131231100;

    public static int timePicker = 2131231411;

    public static int tvCamera = 2131231430;

    public static int tvError = 2131231434;

    public static int tvGallery = 2131231435;

    public static int tvLoadEnd = 2131231437;

    public static int tvLoadFail = 2131231438;

    public static int tvMessage = 2131231439;

    public static int tvNoData = 2131231444;

    public static int tvTime = 2131231447;

    public static int tv_title = 2131231504;

    private id() {}
  }

  /**
   * Layout resource ids for this module. They are non-final static fields, so callers always read
   * the current value rather than a copied constant.
   */
  public static final class layout {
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

    private layout() {}
  }

  /**
   * Menu resource id; non-final, so it is read at run time.
   */
  public static final class menu {
    public static int mvvm_menu_browser = 2131558400;

    private menu() {}
  }

  /**
   * Mipmap resource ids; non-final, so they are read at run time.
   */
  public static final class mipmap {
    public static int no_empty = 2131624068;

    public static int no_wifi = 2131624069;

    private mipmap() {}
  }

  /**
   * String resource ids; non-final, so their values are read at run time.
   */
  public static final class string {
    public static int app_name = 2131820600;

    public static int camera = 2131820625;

    public static int gallery = 2131820651;

    public static int load_fail_retry = 2131820661;

    public static int load_more_end = 2131820662;

    public static int loading = 2131820663;

    public static int no_data = 2131820764;

    private string() {}
  }

  /**
   * Style resource ids; non-final, so they are read at run time.
   */
  public static final class style {
    public static int Custom_BottomSheet = 2131886376;

    public static int Custom_BottomSheet_DialogTheme = 2131886377;

    public static int Custom_MaterialButton_CleanStyle = 2131886378;

    public static int Custom_TitleBar = 2131886379;

    public static int _titleTextAppearance = 2131887283;

    private style() {}
  }

  /**
   * XML resource ids; non-final, so they are read at run time.
   */
  public static final class xml {
    public static int network_security_config = 2132017155;
    public static int provider_paths = 2132017156;

    private xml() {}
  }

  private R() {}
}
