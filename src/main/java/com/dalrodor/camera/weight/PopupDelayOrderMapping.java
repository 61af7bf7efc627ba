package com.dalrodor.camera.weight;

import com.dalrodor.camera.ui.dialog.popup.DelayOption;

/**
 * Numbers DelayOption S5, S10, S20 and OFF as 1 to 4, and unset ordinals stay 0.
 * PopupDelayReverseMapping puts OFF first.
 */
public abstract class PopupDelayOrderMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[DelayOption.values().length];
    try {
      mapping[DelayOption.S5.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[DelayOption.S10.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[DelayOption.S20.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[DelayOption.OFF.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
