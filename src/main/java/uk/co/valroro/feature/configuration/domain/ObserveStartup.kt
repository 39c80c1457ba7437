package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

/**
 * Per-user startup information of the signed-in account (see StartupModule).
 */
interface ObserveStartup : () -> Observable<Startup>
