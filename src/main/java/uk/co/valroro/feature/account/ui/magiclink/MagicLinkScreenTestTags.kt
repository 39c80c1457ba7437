/*
 * Constant test-tag strings for finding the code field and the primary and secondary elements in
 * UI tests.
 */
package uk.co.valroro.feature.account.ui.magiclink

object MagicLinkScreenTestTags {
  const val codeFieldTag: String = "code_field"

  const val primaryTag: String = "primary"

  const val secondaryTag: String = "secondary"
}
