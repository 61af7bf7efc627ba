/*
 * Builds, once when the class is first used, a table from JobCategory ordinal to a fixed number.
 * The array is sized to JobCategory.values(), so every ordinal has a slot.
 */
package com.dalrodor.camera.weight;

/**
 * Numbers JobCategory LVYOU through WULIU as 1 to 7 in declaration order. NONE, and any constant
 * missing at run time, stays 0.
 */
public abstract class JobCategoryMapping {
  public static final int[] CASE_BY_ORDINAL;

  static {
    int[] mapping = new int[JobCategory.values().length];
    // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves the
    // others set.
    try {
      mapping[JobCategory.LVYOU.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[JobCategory.SHANGBAN.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[JobCategory.XIABAN.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[JobCategory.GONGCHENG.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[JobCategory.WUYE.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[JobCategory.JIUDIAN.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[JobCategory.WULIU.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {}
    CASE_BY_ORDINAL = mapping;
  }
}
