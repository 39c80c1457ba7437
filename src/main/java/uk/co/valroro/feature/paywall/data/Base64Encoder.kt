/*
 * Encodes a string's UTF-8 bytes as Base64, and with the DEFAULT flag the output contains line
 * breaks.
 */
package uk.co.valroro.feature.paywall.data

import android.util.Base64
import dagger.Reusable
import javax.inject.Inject

@Reusable
class Base64Encoder @Inject constructor() {

    fun encode(from: String): String {
        val bytes = from.toByteArray()
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
