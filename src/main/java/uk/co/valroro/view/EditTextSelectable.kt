package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import com.zalvalin.autocomplete.AutoCompleteAdapter
import com.zalvalin.autocomplete.view.MultiAutoCompleteEditText
import io.reactivex.Observable
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.mention.ui.createAutocompletionTokenObservable

/**
 * The text field of mentions and hashtags: a multi-auto-complete field (its drop-down adapter
 * lists nothing; suggestions show in the mention watcher's list) that reports cursor and
 * selection moves to [setOnSelectionChanged]'s listener and the token typed to [tokenObservable].
 */
open class EditTextSelectable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MultiAutoCompleteEditText(context, attrs) {

    init {
        setAdapter(AutoCompleteAdapter())
    }

    fun setOnSelectionChanged(listener: (() -> Unit)?) {
        setOnSelectionChangedListener(listener?.let { onChanged -> OnSelectionChangedListener { _, _ -> onChanged() } })
    }

    /** The token before the cursor that starts with one of [prefixes], each time the text changes. */
    fun tokenObservable(prefixes: CharArray): Observable<AutoCompletionToken> = createAutocompletionTokenObservable(prefixes)
}
