package com.dalrodor.camera.ui.dialog.popup;

/**
 * Declares no members. FlashPopup implements it.
 */
public interface FlashItem {
  void onItemClickLitener(int position);
}
