/*
 * Lists the timer choices as four constants, with OFF first at ordinal 0.
 */
package com.dalrodor.camera.ui.dialog.popup;

public enum TimerMode {
    OFF,
    S5,
    S10,
    S20
}
