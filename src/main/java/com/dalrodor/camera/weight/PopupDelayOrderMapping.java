package com.dalrodor.camera.weight;

import com.dalrodor.camera.ui.dialog.popup.TimerMode;

/**
 * Numbers TimerMode S5, S10, S20 and OFF as 1 to 4, and unset ordinals stay 0.
 * PopupDelayReverseMapping puts OFF first.
 */
public abstract class PopupDelayOrderMapping {
  public static final int[] CASE_BY_ORDINAL;

  static {
    int[] mapping = new int[TimerMode.values().length];
    try {
      mapping[TimerMode.S5.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[TimerMode.S10.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[TimerMode.S20.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[TimerMode.OFF.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    CASE_BY_ORDINAL = mapping;
  }
}
