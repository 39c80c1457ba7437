package uk.co.valroro.feature.account.data.email

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository

/** Reloads the account and tells whether its e-mail address is confirmed. */
class CheckConfirmedEmail @Inject constructor(
    private val accountRepository: AccountRepository,
) {
    operator fun invoke(): Single<Boolean> = accountRepository.loadUser().map { it.isEmailConfirmed }
}
