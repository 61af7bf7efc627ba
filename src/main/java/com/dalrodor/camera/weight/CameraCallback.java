package com.dalrodor.camera.weight;

/**
 * Marker interface with no methods.
 */
public interface CameraCallback {}
