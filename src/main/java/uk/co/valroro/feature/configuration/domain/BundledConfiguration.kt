package uk.co.valroro.feature.configuration.domain

/**
 * Settings built into the app (not fetched from the server).
 */
data class BundledConfiguration(
    val introVideoUrl: String? = null,
    val sentryEnabled: Boolean = false,
    val isEnterprise: Boolean = false,
)
