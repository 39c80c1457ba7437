package uk.co.valroro.feature.group.domain

import io.reactivex.Single

/** Looks one group up by its key; fails when the server has none. */
interface GetGroup {
    fun execute(groupKey: String): Single<Group>
}
