package uk.co.valroro.feature.analytics

import io.reactivex.Single

/**
 * The id of the signed-in user that analytics packets carry.
 */
fun interface GetUserId {
    operator fun invoke(): Single<String>
}
