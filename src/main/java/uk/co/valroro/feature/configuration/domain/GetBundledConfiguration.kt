/*
 * Declares the source of the app's built-in settings as a Single.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

interface GetBundledConfiguration : () -> Single<BundledConfiguration>
