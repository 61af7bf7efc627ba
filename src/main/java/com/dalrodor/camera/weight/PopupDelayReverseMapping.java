/*
 * Numbers TimerMode OFF, S5, S10 and S20 as 1 to 4 by ordinal, with unlisted ordinals at 0.
 * PopupDelayOrderMapping uses the same constants with OFF last.
 */
package com.dalrodor.camera.weight;

import com.dalrodor.camera.ui.dialog.popup.TimerMode;

public abstract class PopupDelayReverseMapping {
  public static final int[] CASE_BY_ORDINAL;

  static {
    int[] mapping = new int[TimerMode.values().length];
    try {
      mapping[TimerMode.OFF.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[TimerMode.S5.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[TimerMode.S10.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[TimerMode.S20.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    CASE_BY_ORDINAL = mapping;
  }
}
