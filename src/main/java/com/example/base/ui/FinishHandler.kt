/*
 * Finishes the host activity only when the given ViewModel is this fragment's own; signals from
 * any other model are ignored.
 */
package com.example.base.ui

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.example.base.viewmodel.BaseViewModel

class FinishHandler<VB : ViewBinding, VM : BaseViewModel>(
    private val fragment: BaseFragment<VB, VM>
) : (ViewModel) -> Unit {
    override fun invoke(model: ViewModel) {
        if (model == fragment.viewModel) {
            fragment.activity?.finish()
        }
    }
}
