package uk.co.valroro.feature.account.domain.onboarding

/** A version string that is not of the form major.minor[.patch]; [version] is the string given. */
class VersionFormatException(val version: String, message: String) : IllegalArgumentException(message)
