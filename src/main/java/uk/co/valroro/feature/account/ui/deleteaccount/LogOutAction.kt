package uk.co.valroro.feature.account.ui.deleteaccount

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import uk.co.valroro.application.ClearAppDataAndLogout

/** Ends the session after the account is deleted, then starts the app again from its launcher. */
class LogOutAction @Inject constructor(
    private val clearAppDataAndLogout: ClearAppDataAndLogout
) {

    fun logOut(activity: FragmentActivity) {
        clearAppDataAndLogout.logout(activity) {
            val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.finishAffinity()
            intent?.let(activity::startActivity)
        }
    }
}
