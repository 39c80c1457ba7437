package uk.co.valroro.feature.post.ui.home

import androidx.fragment.app.Fragment
import uk.co.valroro.lib.dialog.MessageDialogBuilder

/**
 * Shared function object for several message-dialog lambdas; [kind] selects which body fills the
 * builder with the captured [title], [message] and [fragment].
 */
class HomeLambdaDispatcher(
    private val title: String,
    private val message: String,
    private val fragment: Fragment,
    private val kind: Int,
) : (MessageDialogBuilder) -> Unit {
    override fun invoke(builder: MessageDialogBuilder) {
        when (kind) {
            // The change-name failure: its title and message with one OK button.
            6 -> {
                builder.title = title
                builder.message = message
                builder.buttonText = fragment.getString(android.R.string.ok)
            }
        }
    }
}
