/*
 * Same single-method shape as CameraSizeItemClickListener and TimerItemClickListener, yet a
 * distinct type.
 */
package com.dalrodor.camera.ui.dialog.popup;

/**
 * A tapped row's position. FlashPopup implements it.
 */
public interface FlashItemClickListener {
  void onItemClickLitener(int position);
}
