/*
 * Robolectric checks of two mention helpers: the observable of autocompletion tokens built on a
 * MultiAutoCompleteTextView from prefix characters, and HighlightClickableSpan's click handler
 * fitted to the spans of a text.
 */
package uk.co.valroro.feature.mention

import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import android.widget.MultiAutoCompleteTextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.mention.ui.HighlightClickableSpan
import uk.co.valroro.feature.mention.ui.createAutocompletionTokenObservable

/** Autocompletion tokens typed after '@' or '#', and clicks on highlighted mentions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MentionRulesTest {

    @Test
    fun tokensAreTheWordTypedAfterAPrefix() {
        // A plain framework field, because createAutocompletionTokenObservable extends
        // MultiAutoCompleteTextView.
        val field = MultiAutoCompleteTextView(ApplicationProvider.getApplicationContext())
        val tokens = ArrayList<AutoCompletionToken>()
        field.createAutocompletionTokenObservable(charArrayOf('@', '#')).subscribe { tokens += it }
        for (text in listOf("hi ", "hi @", "hi @bo", "hi @bob #ne")) {
            field.setText(text)
            // The cursor goes to the end because the token is read from the word before the
            // cursor.
            field.setSelection(text.length)
        }
        // Worked trace: "hi " and "hi @" give no token, since there is no word after a prefix; "hi
        // @bo" gives '@' with bo; "hi @bob #ne" gives only '#' with ne, the word after the last
        // prefix.
        assertEquals(listOf(AutoCompletionToken('@', "bo"), AutoCompletionToken('#', "ne")), tokens)
    }

    @Test
    fun aClickOnAHighlightReachesTheHandlerSetOnTheText() {
        val text = SpannableString("hi @bob")
        // The span covers indices 3 to 7, the text "@bob", and carries user id 42.
        text.setSpan(HighlightClickableSpan(Highlight.Mention(3, 7, "bob", "42")), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clicked = ArrayList<String>()
        // The handler is fitted to the spans already in the text, so the span must be set before
        // this call.
        HighlightClickableSpan.applyClickListener(text) { clicked += (it as Highlight.Mention).userId }
        // single() fails unless exactly one span is present; the clicked view is a fresh field, so
        // the handler must not depend on it.
        text.getSpans(0, text.length, HighlightClickableSpan::class.java).single()
            .onClick(MultiAutoCompleteTextView(ApplicationProvider.getApplicationContext()))
        assertEquals(listOf("42"), clicked)
    }
}
