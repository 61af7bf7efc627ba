/*
 * Refreshes the drawer header of the main fragment whenever the user value changes. It first
 * closes the end-side drawer, then loads a circle-cropped avatar into the avatar view through the
 * shared image loader and fills in the nickname and ID text. A null user resets the header to the
 * default avatar and a click-to-login label, and hides the ID line.
 */
package com.dalrodor.camera.ui.main

import android.view.Gravity
import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest
import com.dalrodor.camera.R
import com.dalrodor.camera.entity.UserEntity
import coil.transform.CircleCropTransformation
import app.util.UiHelper
import app.util2.ViewVisibilityUtils

class UserInfoUpdate(val fragment: MainFragment) : Function1<UserEntity?, Unit> {
  override fun invoke(it: UserEntity?) {
        fragment.run {
            binding.drawerLayout.closeDrawer(Gravity.END)
            if (it == null) {
                val avatarView: ImageView = binding.ivAvatar
                val imageLoader: ImageLoader = UiHelper.imageLoader(avatarView.context)
                val request = ImageRequest.Builder(avatarView.context)
                        .data(R.mipmap.ic_default_avatar)
                        .target(avatarView)
                        .transformations(CircleCropTransformation())
                        .placeholder(R.mipmap.ic_default_avatar)
                        .error(R.mipmap.ic_default_avatar)
                        .build()
                imageLoader.enqueue(request)
                binding.tvNickName.text = getString(R.string.click_login)
                ViewVisibilityUtils.makeGone(binding.tvUserId)
            } else {
                val avatarView: ImageView = binding.ivAvatar
                val imageLoader: ImageLoader = UiHelper.imageLoader(avatarView.context)
                // The default avatar serves as the placeholder while loading and as the fallback
                // if the user's avatar fails to load.
                val request = ImageRequest.Builder(avatarView.context)
                        .data(it.avater)
                        .target(avatarView)
                        .transformations(CircleCropTransformation())
                        .placeholder(R.mipmap.ic_default_avatar)
                        .error(R.mipmap.ic_default_avatar)
                        .build()
                imageLoader.enqueue(request)
                binding.tvNickName.text = it.name
                // For example, a user_id of 42 is shown as "ID:42".
                binding.tvUserId.text = "ID:"+it.user_id
                // Visibility is restored here because the null branch hides this view.
                ViewVisibilityUtils.makeVisible(binding.tvUserId)
            }
        }


  }
}
