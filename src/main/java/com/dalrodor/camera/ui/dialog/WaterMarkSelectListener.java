/*
 * One callback per tap; the implementer decides what the chosen entity changes.
 */
package com.dalrodor.camera.ui.dialog;

import com.dalrodor.camera.entity.WaterMarkEntity;

/**
 * What the watermark list tells its dialog: the item tapped.
 */
public interface WaterMarkSelectListener {
  void selectWaterMark(WaterMarkEntity item);
}
