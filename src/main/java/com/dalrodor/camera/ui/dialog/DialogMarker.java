package com.dalrodor.camera.ui.dialog;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface DialogMarker {
}
