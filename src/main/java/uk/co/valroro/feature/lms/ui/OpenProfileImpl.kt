package uk.co.valroro.feature.lms.ui

import javax.inject.Inject
import uk.co.valroro.feature.deeplink.NavigationHandler

/** The user's own profile for their id, another member's feed otherwise. */
class OpenProfileImpl @Inject constructor(private val navigationHandler: NavigationHandler) : OpenProfile {
    override fun open(userId: String) = navigationHandler.navigateToAuthorProfile(userId)
}
