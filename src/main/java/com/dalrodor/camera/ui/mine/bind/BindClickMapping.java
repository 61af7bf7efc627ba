package com.dalrodor.camera.ui.mine.bind;

import com.dalrodor.camera.common.ClickType;

/**
 * CLICK_OK maps to 1 and CLICK_SEND_CODE to 2. Other ClickType ordinals stay 0.
 */
public abstract class BindClickMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[ClickType.values().length];
    try {
      mapping[ClickType.CLICK_OK.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[ClickType.CLICK_SEND_CODE.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
