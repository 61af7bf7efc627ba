/*
 * Builds, once at class load, a table from CameraAction ordinal to a case number: OPEN_DRAWER 1,
 * OPEN_CAMERA 2, OPEN_LOCATION 3 and OPEN_SAVE 4, with any other ordinal left at 0.
 */
package com.dalrodor.camera.ui.main;

import com.dalrodor.camera.weight.CameraAction;

public abstract class MainActionMapping {
  public static final int[] CASE_BY_ORDINAL;

  static {
    int[] mapping = new int[CameraAction.values().length];
    try {
      mapping[CameraAction.OPEN_DRAWER.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[CameraAction.OPEN_CAMERA.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[CameraAction.OPEN_LOCATION.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[CameraAction.OPEN_SAVE.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    CASE_BY_ORDINAL = mapping;
  }
}
