package com.dalrodor.camera.ui.dialog.popup;

/**
 * A tapped row's position. TimerPopup implements it.
 */
public interface TimerItem {
  void onItemClickLitener(int position);
}
