/*
 * Marker event with no fields, posted by LoginManager.logout.
 */
package com.dalrodor.camera.entity.event

class LoginOutEvent {

}
