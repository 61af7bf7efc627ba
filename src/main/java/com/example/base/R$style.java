package com.example.base;

/**
 * Style resource ids; non-final, so they are read at run time.
 */
public final class R$style {
  public static int Custom_BottomSheet = 2131886376;

  public static int Custom_BottomSheet_DialogTheme = 2131886377;

  public static int Custom_MaterialButton_CleanStyle = 2131886378;

  public static int Custom_TitleBar = 2131886379;

  public static int _titleTextAppearance = 2131887283;

  private R$style() {}
}
