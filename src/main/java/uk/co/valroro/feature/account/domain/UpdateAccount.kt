package uk.co.valroro.feature.account.domain

import io.reactivex.Single

/** Changes the given profile fields (null: unchanged) and answers the updated account. */
fun interface UpdateAccount {
    operator fun invoke(displayName: String?, username: String?): Single<Account>
}
