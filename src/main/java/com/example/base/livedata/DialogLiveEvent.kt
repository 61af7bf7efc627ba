/*
 * Single-delivery event for DialogPayload, holding one payload created along with the event.
 */
package com.example.base.livedata

import loading.DialogPayload

class DialogLiveEvent : SingleLiveEvent<DialogPayload>() {
    val eventData: DialogPayload = DialogPayload()
}
