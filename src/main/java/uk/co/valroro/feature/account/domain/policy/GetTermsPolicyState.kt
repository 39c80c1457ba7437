/*
 * Gives the terms and privacy policy state for a legal type. load calls execute unless an
 * implementation overrides it.
 */
package uk.co.valroro.feature.account.domain.policy

import io.reactivex.Single
import uk.co.valroro.feature.account.data.policy.TermsPolicyState

interface GetTermsPolicyState {
    fun execute(legalType: LegalType): Single<TermsPolicyState>

    fun load(legalType: LegalType): Single<TermsPolicyState> = execute(legalType)
}
