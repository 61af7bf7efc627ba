/*
 * Wraps the camera screen layout in an object with typed references to its controls and text
 * views. inflate builds the tree from R.layout.layout_camera_view with no parent and passes its
 * root to bind. bind looks up every required child ID in a fixed sequence, and the first ID that
 * resolves to null stops binding with a NullPointerException carrying that ID's resource name.
 * Some IDs, such as bottom_layout, the grid line views and their Group, are required yet never
 * reach the constructor, so the object exposes only the fields declared here. getRoot returns the
 * root ConstraintLayout for the caller to attach.
 */
package com.dalrodor.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrodor.camera.R;
import com.dalrodor.camera.weight.CameraIndicator;
import com.dalrodor.camera.weight.CommonShapeButton;
import com.dalrodor.camera.weight.FocusImageView;

/**
 * Every field is final and set once in the constructor, so the references describe the tree as it
 * was when bind ran.
 */
public final class LayoutCameraViewBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind fills it by casting the inflated root, so it is the
   * outermost view and not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout brightnessLayout;

  @NonNull
  public final ImageView btnGallery;

  @NonNull
  public final CameraIndicator cameraIndicator;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final FocusImageView focusView;

  @NonNull
  public final ImageView albumCoilImage;

  @NonNull
  public final ImageView brightnessImage;

  @NonNull
  public final ImageView flashlightImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView switchFlashImage;

  @NonNull
  public final ImageView switchSizeImage;

  @NonNull
  public final ImageView switchTimeImage;

  @NonNull
  public final ImageView takePhotoImage;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayoutCompat multipleLayout;

  @NonNull
  public final CommonShapeButton openCameraButton;

  /**
   * Child looked up by R.id.top_layout; it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView cameraTipText;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView multiple10xText;

  @NonNull
  public final TextView multiple1xText;

  @NonNull
  public final TextView multiple2xText;

  @NonNull
  public final TextView switchLensText;

  @NonNull
  public final TextView waterMarkText;

  @NonNull
  public final TextView weatherText;

  /**
   * Parameters are positional and many share a type, with long runs of ImageView and TextView.
   * Swapping two of them in the call from bind still compiles but silently binds the wrong views,
   * so the call must list its arguments in exactly this order.
   */
  public LayoutCameraViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout brightnessLayout, @NonNull ImageView btnGallery,
      @NonNull CameraIndicator cameraIndicator, @NonNull LinearLayoutCompat contentLayout,
      @NonNull FocusImageView focusView, @NonNull ImageView albumCoilImage,
      @NonNull ImageView brightnessImage, @NonNull ImageView flashlightImage,
      @NonNull ImageView moreImage, @NonNull ImageView switchFlashImage,
      @NonNull ImageView switchSizeImage, @NonNull ImageView switchTimeImage,
      @NonNull ImageView takePhotoImage, @NonNull PreviewView previewView,
      @NonNull LinearLayoutCompat multipleLayout, @NonNull CommonShapeButton openCameraButton,
      @NonNull ConstraintLayout topLayout, @NonNull TextView cameraTipText,
      @NonNull TextView countDownText, @NonNull TextView multiple10xText,
      @NonNull TextView multiple1xText, @NonNull TextView multiple2xText,
      @NonNull TextView switchLensText, @NonNull TextView waterMarkText,
      @NonNull TextView weatherText) {
    this.rootView = rootView;
    this.brightnessLayout = brightnessLayout;
    this.btnGallery = btnGallery;
    this.cameraIndicator = cameraIndicator;
    this.contentLayout = contentLayout;
    this.focusView = focusView;
    this.albumCoilImage = albumCoilImage;
    this.brightnessImage = brightnessImage;
    this.flashlightImage = flashlightImage;
    this.moreImage = moreImage;
    this.switchFlashImage = switchFlashImage;
    this.switchSizeImage = switchSizeImage;
    this.switchTimeImage = switchTimeImage;
    this.takePhotoImage = takePhotoImage;
    this.previewView = previewView;
    this.multipleLayout = multipleLayout;
    this.openCameraButton = openCameraButton;
    this.topLayout = topLayout;
    this.cameraTipText = cameraTipText;
    this.countDownText = countDownText;
    this.multiple10xText = multiple10xText;
    this.multiple1xText = multiple1xText;
    this.multiple2xText = multiple2xText;
    this.switchLensText = switchLensText;
    this.waterMarkText = waterMarkText;
    this.weatherText = weatherText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always the same ConstraintLayout given to the constructor; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static LayoutCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent with attachToRoot false leaves the tree unattached and ignores
    // the root's layout_ attributes until the caller adds getRoot() to a container.
    return bind(inflater.inflate(R.layout.layout_camera_view, null, false));
  }

  @NonNull
  public static LayoutCameraViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Every lookup breaks out of this labeled block on null, which skips the return and reaches
    // the throw below. id is reassigned before each lookup, so at the throw it names exactly the
    // one that failed.
    missingId: {
      // bottom_layout must exist for bind to succeed, yet it is not passed to the constructor and
      // no field holds it.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.brightnessLayout;
      FrameLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      ImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      // findChildViewById returns the type the assignment expects. A view under this ID that is
      // not a CameraIndicator therefore fails here with ClassCastException rather than with the
      // missing-view error.
      id = R.id.cameraIndicator;
      CameraIndicator cameraIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cameraIndicator == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.focus_view;
      FocusImageView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      // The four grid line views and the Group after them are required in the same way as
      // bottom_layout, and they likewise stay out of the binding's fields.
      id = R.id.gridHorizontal1;
      View gridHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (gridHorizontal1 == null) {
        break missingId;
      }

      id = R.id.gridHorizontal2;
      View gridHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (gridHorizontal2 == null) {
        break missingId;
      }

      id = R.id.gridVertical1;
      View gridVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (gridVertical1 == null) {
        break missingId;
      }

      id = R.id.gridVertical2;
      View gridVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (gridVertical2 == null) {
        break missingId;
      }

      id = R.id.groupGridLines;
      Group groupGridLines = ViewBindings.findChildViewById(rootView, id);
      if (groupGridLines == null) {
        break missingId;
      }

      id = R.id.iv_album_coil;
      ImageView albumCoilImage = ViewBindings.findChildViewById(rootView, id);
      if (albumCoilImage == null) {
        break missingId;
      }

      id = R.id.iv_brightness;
      ImageView brightnessImage = ViewBindings.findChildViewById(rootView, id);
      if (brightnessImage == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView flashlightImage = ViewBindings.findChildViewById(rootView, id);
      if (flashlightImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      // iv_switch_filter is required, but unlike the ImageViews around it, it is not handed to the
      // constructor.
      id = R.id.iv_switch_filter;
      ImageView switchFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (switchFilterImage == null) {
        break missingId;
      }

      id = R.id.iv_switch_flash;
      ImageView switchFlashImage = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashImage == null) {
        break missingId;
      }

      id = R.id.iv_switch_size;
      ImageView switchSizeImage = ViewBindings.findChildViewById(rootView, id);
      if (switchSizeImage == null) {
        break missingId;
      }

      id = R.id.iv_switch_time;
      ImageView switchTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (switchTimeImage == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView takePhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoImage == null) {
        break missingId;
      }

      id = R.id.mPreviewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.multipleLayout;
      LinearLayoutCompat multipleLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleLayout == null) {
        break missingId;
      }

      id = R.id.openCameraBtn;
      CommonShapeButton openCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (openCameraButton == null) {
        break missingId;
      }

      // R.id.top_layout is also required by LayoutWaterMark5Binding. Each lookup searches only
      // inside the root it was given, so only a view within this tree can satisfy it.
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvCameraTip;
      TextView cameraTipText = ViewBindings.findChildViewById(rootView, id);
      if (cameraTipText == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      // The order of checks decides which ID the error names: if several of the multiple texts are
      // absent, tvMultiple10x is reported because it is checked before 1x and 2x. The order does
      // not change whether binding succeeds.
      id = R.id.tvMultiple10x;
      TextView multiple10xText = ViewBindings.findChildViewById(rootView, id);
      if (multiple10xText == null) {
        break missingId;
      }

      id = R.id.tvMultiple1x;
      TextView multiple1xText = ViewBindings.findChildViewById(rootView, id);
      if (multiple1xText == null) {
        break missingId;
      }

      id = R.id.tvMultiple2x;
      TextView multiple2xText = ViewBindings.findChildViewById(rootView, id);
      if (multiple2xText == null) {
        break missingId;
      }

      id = R.id.tv_switch_lens;
      TextView switchLensText = ViewBindings.findChildViewById(rootView, id);
      if (switchLensText == null) {
        break missingId;
      }

      id = R.id.tv_water_mark;
      TextView waterMarkText = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkText == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new LayoutCameraViewBinding((ConstraintLayout) rootView, brightnessLayout, btnGallery,
          cameraIndicator, contentLayout, focusView, albumCoilImage, brightnessImage,
          flashlightImage, moreImage, switchFlashImage, switchSizeImage, switchTimeImage,
          takePhotoImage, previewView, multipleLayout, openCameraButton, topLayout, cameraTipText,
          countDownText, multiple10xText, multiple1xText, multiple2xText, switchLensText,
          waterMarkText, weatherText);
    }
    // Example: if mPreviewView and tv_weather are both absent, mPreviewView is checked first. id
    // then equals R.id.mPreviewView, and getResourceName yields a name ending in id/mPreviewView
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
