package com.dalrodor.camera.weight

import com.dalrodor.camera.databinding.LayoutCameraViewBinding

// The names the camera code gives layout_camera_view's views, joined to the binding's fields.
val LayoutCameraViewBinding.ivFlashlight get() = flashlightImage
val LayoutCameraViewBinding.ivSwitchFlash get() = switchFlashImage
val LayoutCameraViewBinding.ivSwitchSize get() = switchSizeImage
val LayoutCameraViewBinding.ivSwitchTime get() = switchTimeImage
val LayoutCameraViewBinding.tvMultiple1x get() = multiple1xText
val LayoutCameraViewBinding.tvMultiple2x get() = multiple2xText
val LayoutCameraViewBinding.tvMultiple10x get() = multiple10xText
val LayoutCameraViewBinding.openCameraBtn get() = openCameraButton
val LayoutCameraViewBinding.tvCameraTip get() = cameraTipText
val LayoutCameraViewBinding.previewLayout get() = previewView
val LayoutCameraViewBinding.mPreviewView get() = previewView
val LayoutCameraViewBinding.brightnessThumb get() = brightnessImage
val LayoutCameraViewBinding.flashButton get() = switchFlashImage
