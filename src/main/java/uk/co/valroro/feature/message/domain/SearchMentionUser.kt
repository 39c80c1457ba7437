package uk.co.valroro.feature.message.domain

import io.reactivex.Single
import uk.co.valroro.feature.account.domain.Friend

/** Members whose name starts a mention: those matching [Params.query], within [Params.groupKey] when set. */
fun interface SearchMentionUser {
    fun search(params: Params): Single<List<Friend>>

    data class Params(val query: String, val groupKey: String? = null)
}
