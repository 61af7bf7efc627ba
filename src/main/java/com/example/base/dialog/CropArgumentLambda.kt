/*
 * Returns the fragment's "arg_is_crop" argument, or false when it has no arguments bundle.
 */
package com.example.base.dialog

class CropArgumentLambda(private val fragment: SelectPhotoDialogFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.arguments?.getBoolean("arg_is_crop") ?: false
    }
}
