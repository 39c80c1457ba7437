/*
 * Turns a MultiAutoCompleteTextView's edits into a stream of autocompletion tokens. A
 * PrefixTokenizer is installed on the view. Text changes then pass through FunctionAdapter2 steps:
 * extractToken cuts out the token before the cursor, values equal to the one before are dropped,
 * toTokenMaybe pairs a token with its prefix, and a length filter built from the clamped minimum
 * comes last.
 */
package uk.co.valroro.feature.mention.ui

import android.text.Selection
import android.widget.MultiAutoCompleteTextView
import com.jakewharton.rxbinding3.widget.textChanges
import com.zalvalin.autocomplete.tokenizer.PrefixTokenizer
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import uk.co.valroro.feature.livestream.ui.viewmodel.TokenLengthFilter
import uk.co.valroro.feature.member.ui.groupInfo.FunctionAdapter2
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

private const val DEFAULT_MIN_LENGTH = 1

fun MultiAutoCompleteTextView.createAutocompletionTokenObservable(
    prefixes: CharArray,
    minLength: Int = DEFAULT_MIN_LENGTH
): Observable<AutoCompletionToken> {

    // Zero or negative minimums become 1, so the length filter is never built with a bound below
    // 1.
    val safeMinLength = if (minLength >= 1) minLength else 1

    val tokenizer = PrefixTokenizer(*prefixes)
    // The same tokenizer serves the view's own popup and the extraction step, so both split text
    // at the same prefixes.
    setTokenizer(tokenizer)

    @Suppress("UNCHECKED_CAST")
    return textChanges()
        .map(FunctionAdapter2(DividerColorBinder(tokenizer, 9), 20) as Function<CharSequence, CharSequence>)
        .distinctUntilChanged()
        .filter(FunctionAdapter2(DispatchFunction(4), 21) as Predicate<CharSequence>)
        .flatMapMaybe(FunctionAdapter2(DividerColorBinder(prefixes, 10), 22) as Function<CharSequence, Maybe<AutoCompletionToken>>)
        .filter(FunctionAdapter2(TokenLengthFilter(safeMinLength), 23) as Predicate<AutoCompletionToken>)
}

/** The token before the cursor in [text], from its prefix on (DividerColorBinder 9). */
fun extractToken(tokenizer: PrefixTokenizer, text: CharSequence): CharSequence {
    // Non-blank text with the cursor at position 0 is read up to its end
    val selectionEnd = Selection.getSelectionEnd(text).takeUnless { text.isNotBlank() && it == 0 } ?: text.length
    val tokenStart = tokenizer.findTokenStart(text, selectionEnd)
    return text.subSequence(tokenStart, selectionEnd)
}

/** The token of [constraint] for the first of [prefixes] it holds; empty when it holds none (DividerColorBinder 10). */
fun toTokenMaybe(prefixes: CharArray, constraint: CharSequence): Maybe<AutoCompletionToken> =
    Maybe.fromCallable<AutoCompletionToken> { findToken(prefixes, constraint) }

internal fun AutoCompletionToken.hasMinLength(minLength: Int): Boolean {
    // Elvis binds tighter than >=, so a null text counts as length 0; text "ab" with minLength 3
    // fails.
    return this.text?.length ?: 0 >= minLength
}

// FunctionAdapter2's steps: each runs its function on the stream's value.
fun applyDividerColor(function: DividerColorBinder, value: Any?): Any? = function.invoke(value)

fun mapDividerColor(function: DividerColorBinder, value: Any?): Any? = function.invoke(value)

fun acceptDispatch(function: DispatchFunction, value: Any?): Boolean = function.invoke(value) as Boolean

fun testTokenLength(filter: TokenLengthFilter, value: Any?): Boolean = filter.invoke(value) as Boolean

private fun findToken(prefixes: CharArray, text: CharSequence): AutoCompletionToken? {
    // The first character is dropped only when it is the matched prefix: '@' with "@ann" gives
    // "ann", "hi @x" stays whole, and blank text gives "".
    val stripPrefix: (Char, CharSequence?) -> String = { c, s -> if (s.isNullOrBlank()) "" else if (c == s[0]) s.toString().substring(1) else s.toString() }

    return prefixes
        .firstOrNull { text.contains(it) }
        ?.let { AutoCompletionToken(it, stripPrefix(it, text)) }
}
