/*
 * Declares no members and has no behavior of its own.
 */
package com.dalrodor.camera.weight;

public interface IndicatorTab {}
