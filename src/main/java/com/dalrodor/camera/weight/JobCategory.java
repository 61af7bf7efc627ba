/*
 * Lists the job categories as enum constants, with NONE last.
 */
package com.dalrodor.camera.weight;

/**
 * JobCategoryMapping numbers every constant except NONE, which maps to 0 there.
 */
public enum JobCategory {
  LVYOU,
  SHANGBAN,
  XIABAN,
  GONGCHENG,
  WUYE,
  JIUDIAN,
  WULIU,
  NONE;
}
