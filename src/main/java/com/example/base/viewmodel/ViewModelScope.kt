/*
 * Declares the owner choices and a class annotation. The annotation is kept at run time, so the
 * choice can be read by reflection.
 */
package com.example.base.viewmodel

/** Which owner keeps a screen's view model: the fragment (default), its activity or the application. */
enum class ViewModelScope {
    FRAGMENT, ACTIVITY, APPLICATION
}

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelScopeAnnotation(val scope: ViewModelScope)
