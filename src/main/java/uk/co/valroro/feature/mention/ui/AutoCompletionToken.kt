package uk.co.valroro.feature.mention.ui

/** A token being typed for autocompletion: its [prefix] ('@' or '#') and the [text] after it. */
data class AutoCompletionToken(val prefix: Char, val text: String)
