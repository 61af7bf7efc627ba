package com.dalrodor.camera.ui.main

// The camera view under the name the ui/main handlers give it.
val MainFragment.camera_view get() = cameraView
