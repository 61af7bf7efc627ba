package com.example.base;

/**
 * Menu resource id; non-final, so it is read at run time.
 */
public final class R$menu {
  public static int mvvm_menu_browser = 2131558400;

  private R$menu() {}
}
