/*
 * Empty view model that gives AboutFragment its BaseViewModel type parameter.
 */
package com.dalrodor.camera.ui.mine.about

import com.example.base.viewmodel.BaseViewModel

class AboutViewModel : BaseViewModel() {
}
