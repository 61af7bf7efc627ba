/*
 * The three payment outcomes that PayStatusEvent's payStatus field can hold.
 */
package com.dalrodor.camera.entity.event

enum class PayStatusEnum { PAY_SUCCESS, PAY_ERROR, PAY_CANCEL }
