/*
 * Makes and registers the group picker plumbing for a Fragment: one function builds a
 * SelectGroupNavigation tied to the fragment's lifecycle, and the other registers the picker
 * contract directly.
 */
@file:JvmName("SelectGroupNavigationKt")

package uk.co.valroro.feature.group.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

fun Fragment.createSelectGroupNavigation(): SelectGroupNavigation {
    @Suppress("UNCHECKED_CAST")
    return SelectGroupNavigation(activityResultLauncher = { onResult ->
        FragmentCallbackAdapter(this, 0).invoke(onResult) as ActivityResultLauncher<String?>
    }).also {
        // Observing the fragment's lifecycle lets the navigation capture its activity and clear
        // its state on destroy.
        lifecycle.addObserver(it)
    }
}

/** The picker's launcher for [fragment]; its answer goes to [onResult]. */
fun registerSelectGroupLauncher(fragment: Fragment, onResult: (Result<String>) -> Unit): ActivityResultLauncher<String?> =
    fragment.registerForActivityResult(SelectGroupActivity.Contract()) { result ->
        onResult(result)
    }
