package com.dalrodor.camera.ui.dialog.popup;

/**
 * Declares no members. CameraSizePopup implements it.
 */
public interface CameraSizeItem {
  void onItemClickLitener(int position);
}
