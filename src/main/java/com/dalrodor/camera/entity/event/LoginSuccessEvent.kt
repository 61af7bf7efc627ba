/*
 * Empty marker class; only its type carries meaning, no data.
 */
package com.dalrodor.camera.entity.event

class LoginSuccessEvent
