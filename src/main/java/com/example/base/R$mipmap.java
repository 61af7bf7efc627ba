package com.example.base;

/**
 * Mipmap resource ids; non-final, so they are read at run time.
 */
public final class R$mipmap {
  public static int no_empty = 2131624068;

  public static int no_wifi = 2131624069;

  private R$mipmap() {}
}
