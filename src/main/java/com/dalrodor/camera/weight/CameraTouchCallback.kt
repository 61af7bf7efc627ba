package com.dalrodor.camera.weight

/** The preview's gesture target: the CameraView and its zoom state. */
typealias CameraTouchCallback = CameraLiveDataBinding
