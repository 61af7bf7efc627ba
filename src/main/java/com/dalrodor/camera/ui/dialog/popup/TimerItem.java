package com.dalrodor.camera.ui.dialog.popup;

/**
 * Declares no members. TimerPopup implements it.
 */
public interface TimerItem {
  void onItemClickLitener(int position);
}
