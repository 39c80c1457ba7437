package uk.co.valroro.feature.paywall.ui

import androidx.fragment.app.Fragment

/** Builds the delete-account screen the paywall opens on top of itself. */
fun interface DeleteAccountFragmentProvider {
    operator fun invoke(): Fragment
}
