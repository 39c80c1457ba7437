package uk.co.valroro.feature.account.domain

/** An e-mail address the member asks to use for the account. */
data class Email(val value: String)
