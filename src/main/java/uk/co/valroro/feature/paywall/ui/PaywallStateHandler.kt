package uk.co.valroro.feature.paywall.ui

/** A paywall step that DelegatingFunction (music) 12 maps through; nothing implements it (no body exists). */
interface PaywallStateHandler : (Any?) -> Any?
