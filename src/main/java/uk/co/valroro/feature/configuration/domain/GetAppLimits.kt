package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

/**
 * The community's app limits (see NetworkGetAppLimits).
 */
interface GetAppLimits : () -> Single<AppLimits>
