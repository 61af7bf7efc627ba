/*
 * Has no methods; CameraIndicator takes one through setOnSelectedChangedListener.
 */
package com.dalrodor.camera.weight;

public interface OnSelectedChangedListener {}
