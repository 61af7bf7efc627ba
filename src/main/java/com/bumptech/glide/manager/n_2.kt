/*
 * Both interfaces are declared here with no default bodies or state.
 */
package com.bumptech.glide.manager

/** Glide manager roles that DeviceInfo takes on; their use does not show which ones: f_2 adds no member, n_2 has [a]. */
interface f_2

interface n_2 {
    fun a()
}
