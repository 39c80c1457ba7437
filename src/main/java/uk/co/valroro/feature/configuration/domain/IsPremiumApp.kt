package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

/**
 * True when the community sells subscriptions (the app then shows its paywall).
 */
interface IsPremiumApp : () -> Single<Boolean>
