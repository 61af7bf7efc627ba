/*
 * Same single-method shape as CameraSizeItemClickListener and FlashItemClickListener, yet a
 * distinct type.
 */
package com.dalrodor.camera.ui.dialog.popup;

/**
 * A tapped row's position. TimerPopup implements it.
 */
public interface TimerItemClickListener {
  void onItemClickLitener(int position);
}
