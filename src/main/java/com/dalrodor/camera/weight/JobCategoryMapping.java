package com.dalrodor.camera.weight;

/**
 * Numbers MarkStatus LVYOU through WULIU as 1 to 7 in declaration order. NONE, and any constant
 * missing at run time, stays 0.
 */
public abstract class JobCategoryMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[MarkStatus.values().length];
    try {
      mapping[MarkStatus.LVYOU.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[MarkStatus.SHANGBAN.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[MarkStatus.XIABAN.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[MarkStatus.GONGCHENG.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[MarkStatus.WUYE.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[MarkStatus.JIUDIAN.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[MarkStatus.WULIU.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
