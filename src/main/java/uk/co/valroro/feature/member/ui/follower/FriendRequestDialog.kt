/*
 * Helpers for friend requests. confirm shows an OK/Cancel dialog naming the person and runs
 * onConfirm only on OK. errorText turns a failure into user-facing text through ErrorCodeMapper.
 */
package uk.co.valroro.feature.member.ui.follower

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.account.domain.SendRequestError

/** Asks before a friend request is sent, and words why one was refused. */
class FriendRequestDialog @Inject constructor(private val errorCodeMapper: ErrorCodeMapper) {

    /**
     * Cancel closes the dialog without calling anything.
     */
    fun confirm(context: Context, name: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(context.getString(AppR.string.friend_request_confirm, name))
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * For example, a SendRequestError with reason "blocked" gives the blocked string. Any other
     * throwable, or an unknown or null reason, gives the general failure string.
     */
    fun errorText(error: Throwable): String = errorCodeMapper.map(error)

    class ErrorCodeMapper @Inject constructor(private val application: Application) {
        /** The server's reason for a refused request; any other failure is a general error. */
        fun map(error: Throwable): String = application.getString(
            when ((error as? SendRequestError)?.reason) {
                "already_sent" -> AppR.string.friend_request_already_sent
                "already_friends" -> AppR.string.friend_request_already_friends
                "blocked" -> AppR.string.friend_request_blocked
                else -> AppR.string.friend_request_failed
            }
        )
    }
}
