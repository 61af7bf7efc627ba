package com.dalrodor.camera.ui.dialog.popup;

/**
 * A tapped row's position. FlashPopup implements it.
 */
public interface FlashItem {
  void onItemClickLitener(int position);
}
