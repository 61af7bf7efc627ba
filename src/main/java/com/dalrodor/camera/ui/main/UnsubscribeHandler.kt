/*
 * On an unsubscribe event, finishes the activity hosting the main fragment, as logout does.
 */
package com.dalrodor.camera.ui.main

import com.dalrodor.camera.entity.event.UnsubscribeEvent

class UnsubscribeHandler(val fragment: MainFragment) : Function1<UnsubscribeEvent, Unit> {
  override fun invoke(it: UnsubscribeEvent) {
    fragment.requireActivity().finish()
  }
}
