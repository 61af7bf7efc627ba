/*
 * Event wrapping one PayStatusEnum outcome, which stays mutable after creation.
 */
package com.dalrodor.camera.entity.event

class PayStatusEvent(var payStatus: PayStatusEnum) {

}
