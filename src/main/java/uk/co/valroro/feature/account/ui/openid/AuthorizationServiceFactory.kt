/*
 * Creates a new AppAuth AuthorizationService on the application context for each call.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import javax.inject.Inject
import net.openid.appauth.AuthorizationService

class AuthorizationServiceFactory @Inject constructor(private val context: Application) {

    fun create(): AuthorizationService = AuthorizationService(context)
}
