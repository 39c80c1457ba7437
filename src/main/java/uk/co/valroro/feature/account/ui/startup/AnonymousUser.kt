package uk.co.valroro.feature.account.ui.startup

import uk.co.valroro.feature.configuration.domain.AuthFlow

/**
 * Display state for a user that is not logged in.
 * @param authFlow Indicates which auth flow to show at app startup.
 */
data class AnonymousUser(val isCompanionApp: Boolean = false, val authFlow: AuthFlow)
    : StartupScreenDisplayState
