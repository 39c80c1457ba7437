package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Single

/** The texts the server gives the sign-up pages (title and description). */
interface GetOnboardingSnippets {
    operator fun invoke(): Single<OnboardingSnippets>
}
