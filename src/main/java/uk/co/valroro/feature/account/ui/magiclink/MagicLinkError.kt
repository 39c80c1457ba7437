/*
 * Maps a failed request to a magic-link error kind by reading the field error stored under
 * "magic_link".
 */
package uk.co.valroro.feature.account.ui.magiclink

import uk.co.valroro.disciple.core.kernel.model.value.BasicError

enum class MagicLinkError {
  INVALID,
  EXPIRED;
  companion object {
    /**
     * Only the exact strings "invalid" and "expired" match. Any other value, including null,
     * returns null.
     */
    fun fromThrowable(throwable: Throwable): MagicLinkError? {
      return when (BasicError.fieldErrors(throwable).get("magic_link") as String?) {
        "invalid" -> MagicLinkError.INVALID
        "expired" -> MagicLinkError.EXPIRED
        else -> null
      }
    }
  }
}
