@file:JvmName("SelectGroupNavigationKt")

package uk.co.valroro.feature.group.ui

import androidx.fragment.app.Fragment

/**
 * Call during fragment construction or onCreate, because this registers a result launcher straight
 * away.
 */
fun Fragment.createSelectGroupNavigation(): SelectGroupNavigation {
    return SelectGroupNavigation(activityResultLauncher = { onResult ->
        registerForActivityResult(SelectGroupActivity.Contract()) { result ->
            onResult(result)
        }
    }).also {
        lifecycle.addObserver(it)
    }
}
