package uk.co.valroro.lib.auth

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Opens the private preferences file the login data lives in. The build has no
 * androidx.security library, so the file is the app's private (not encrypted) preferences.
 */
class EncryptedSharedPrefFactory @Inject constructor(
    private val application: Application
) {
    fun create(): SharedPreferences =
        application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private companion object {
        const val FILE_NAME = "login_data_vault"
    }
}
