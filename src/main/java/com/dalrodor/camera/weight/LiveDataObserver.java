/*
 * An empty interface; CameraLiveDataBinding implements it without adding methods.
 */
package com.dalrodor.camera.weight;

public interface LiveDataObserver {}
