package com.dalrodor.camera.weight

import com.dalrodor.camera.databinding.LayoutCameraViewBinding

// The camera code calls these views of layout_camera_view by their layout ids (iv_flashlight,
// tvMultiple1x, ...); each name is joined here to the binding's field for that view.
val LayoutCameraViewBinding.ivFlashlight get() = flashlightImage
val LayoutCameraViewBinding.ivSwitchFlash get() = switchFlashImage
val LayoutCameraViewBinding.ivSwitchSize get() = switchSizeImage
val LayoutCameraViewBinding.ivSwitchTime get() = switchTimeImage
val LayoutCameraViewBinding.tvMultiple1x get() = multiple1xText
val LayoutCameraViewBinding.tvMultiple2x get() = multiple2xText
val LayoutCameraViewBinding.tvMultiple10x get() = multiple10xText
val LayoutCameraViewBinding.openCameraBtn get() = openCameraButton
val LayoutCameraViewBinding.tvCameraTip get() = cameraTipText
