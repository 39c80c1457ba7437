package uk.co.valroro.feature.livestream.ui.viewmodel

import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.mention.ui.hasMinLength

/** Keeps a token whose text is at least [minLength] long (FunctionAdapter2's test default). */
class TokenLengthFilter(@JvmField val minLength: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = (value as AutoCompletionToken).hasMinLength(minLength)
}
