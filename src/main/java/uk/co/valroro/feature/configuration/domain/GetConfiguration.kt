package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

/**
 * The remote configuration of the app (see ConfigurationModule: network, cached in memory).
 */
interface GetConfiguration : () -> Observable<Configuration>
