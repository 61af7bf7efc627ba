/*
 * Same single-method shape as FlashItemClickListener and TimerItemClickListener, yet a distinct
 * type.
 */
package com.dalrodor.camera.ui.dialog.popup;

/**
 * A tapped row's position. CameraSizePopup implements it.
 */
public interface CameraSizeItemClickListener {
  void onItemClickLitener(int position);
}
