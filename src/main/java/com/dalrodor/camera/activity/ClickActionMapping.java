package com.dalrodor.camera.activity;

import com.dalrodor.camera.common.ClickAction;

public abstract class ClickActionMapping {
	// Maps ClickAction ordinals to the case indices of a switch over ClickAction.
	public static final int[] CASE_BY_ORDINAL;

	static {
		int[] mapping = new int[ClickAction.values().length];
		// Entries left at 0 match no case, and a CLICK_OK constant absent at run time is skipped
		// rather than fatal.
		try {
			mapping[ClickAction.CLICK_OK.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		CASE_BY_ORDINAL = mapping;
	}
}
