package uk.co.valroro.feature.mention.ui

import android.view.View
import android.widget.EditText
import com.zalvalin.autocomplete.tokenizer.PrefixTokenizer
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.view.EditTextSelectable

/**
 * Suggests members after '@' and hashtags after '#' while a text is typed, and puts the chosen one
 * in place of the token. Observe it with the screen's lifecycle.
 */
interface AtMentionWatcher {
    /** Tokens [filter] rejects are not searched; null searches every token. */
    fun setTokenFilter(filter: ((AutoCompletionToken) -> Boolean)?)

    /** Gets the id of each member chosen. */
    fun setOnMentionSelected(onSelected: (user: String) -> Unit)

    fun hide()
}

class AtMentionWatcherFactory @Inject constructor(
    private val searchMentionUser: SearchMentionUser,
    private val searchHashtags: SearchHashtags,
    private val getConfiguration: GetConfiguration,
    private val network: Network,
) {
    /**
     * [container] holds the suggestion list (id d) shown over the text; [params] may narrow each
     * member search (to a group).
     */
    fun create(
        container: View,
        editText: EditTextSelectable,
        params: (SearchMentionUser.Params) -> SearchMentionUser.Params = { it },
    ): AtMentionWatcherImpl =
        AtMentionWatcherImpl(container, editText, { searchMentionUser.search(params(it)) }, searchHashtags, getConfiguration, network)
}

/** Puts [replacement], then a space, in place of the token before the cursor, its prefix included. */
fun EditText.replaceText(replacement: CharSequence) {
    val editable = text ?: return
    val cursor = selectionEnd.takeIf { it in 0..editable.length } ?: editable.length
    val start = PrefixTokenizer('@', '#').findTokenStart(editable, cursor)
    editable.replace(start, cursor, PrefixTokenizer().terminateToken(replacement))
}
