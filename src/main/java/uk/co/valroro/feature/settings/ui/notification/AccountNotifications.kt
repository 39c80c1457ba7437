package uk.co.valroro.feature.settings.ui.notification

import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.UserRole

/** Account notifications (about the community's members and requests) go to its admins. */
fun Account.hasAccountNotifications(): Boolean = role == UserRole.ADMIN
