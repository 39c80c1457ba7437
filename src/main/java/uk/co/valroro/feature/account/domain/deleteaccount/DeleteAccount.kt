package uk.co.valroro.feature.account.domain.deleteaccount

import io.reactivex.Single

/** Deletes the signed-in account; a refusal the server explains is a [DeleteAccountResult.Error]. */
interface DeleteAccount {
    operator fun invoke(reason: Boolean): Single<DeleteAccountResult>
}
