/*
 * Offers two ways to open the paywall. Extension functions attach a PaywallNavigationApi to the
 * caller's lifecycle, and a composable launches PaywallActivity and routes its Result to separate
 * callbacks.
 */
@file:JvmName("PaywallNavigationApiKt")

package uk.co.valroro.feature.paywall.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * When added, a lifecycle observer is brought up to the owner's current state, so ON_CREATE still
 * arrives if the owner is already created.
 */
fun Fragment.createForFragment(): PaywallNavigation = PaywallNavigationApi().also { lifecycle.addObserver(it) }

fun FragmentActivity.createForActivity(): PaywallNavigation = PaywallNavigationApi().also { lifecycle.addObserver(it) }

@Composable
fun LaunchPaywall(
    args: PaywallNavigation.Args = PaywallNavigation.Args(),
    onCancel: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    onError: ((String) -> Unit)? = null,
) {
    val launcher = rememberLauncherForActivityResult(PaywallActivity.Contract()) { result ->
        handleResultPrimary(onCancel, onError, onSuccess, result)
    }
    // Because the key is Unit, the launch runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        launcher.launch(args)
    }
}

/**
 * onError is received as an untyped Function1 and cast to take a String before the message is
 * passed to it.
 */
@Suppress("UNCHECKED_CAST")
fun handleResultPrimary(
    onCancel: Function0<*>?,
    onError: Function1<*, *>?,
    onSuccess: Function0<*>?,
    result: PaywallNavigation.Result,
) {
    when (result) {
        PaywallNavigation.Result.Cancelled -> onCancel?.invoke()
        is PaywallNavigation.Result.Error -> (onError as ((String) -> Unit)?)?.invoke(result.message)
        is PaywallNavigation.Result.Success -> onSuccess?.invoke()
    }
}
