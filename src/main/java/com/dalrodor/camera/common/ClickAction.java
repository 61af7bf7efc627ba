/*
 * Lists three click actions; declaration order fixes each one's ordinal value.
 */
package com.dalrodor.camera.common;

public enum ClickAction {
	CLICK_OK,
	CLICK_CANCEL,
	CLICK_SEND_CODE
}
