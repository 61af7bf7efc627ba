/*
 * Builds, once at class load, a table indexed by ClickAction ordinal and sized to the enum. Each
 * entry is set in its own try, so a constant missing at run time skips only its own entry.
 */
package com.dalrodor.camera.ui.mine.bind;

import com.dalrodor.camera.common.ClickAction;

/**
 * CLICK_OK maps to 1 and CLICK_SEND_CODE to 2. Other ClickAction ordinals stay 0.
 */
public abstract class BindClickMapping {
  public static final int[] CASE_BY_ORDINAL;

  static {
    int[] mapping = new int[ClickAction.values().length];
    try {
      mapping[ClickAction.CLICK_OK.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[ClickAction.CLICK_SEND_CODE.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    CASE_BY_ORDINAL = mapping;
  }
}
