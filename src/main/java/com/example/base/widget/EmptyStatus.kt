/*
 * Three states, each mapped to its own layout by EmptyView.setStatus.
 */
package com.example.base.widget

/** What a list's empty view shows. */
enum class EmptyStatus {
    LOADING, NO_DATA, ERROR
}
