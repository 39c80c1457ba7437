package uk.co.valroro.feature.configuration.domain

import uk.co.valroro.feature.image.domain.Image

/**
 * One slide of the walkthrough shown after sign-in. A mandatory step cannot be skipped; one that
 * needs confirmation must be agreed to before going on.
 */
data class WalkthroughStep(
    val id: String,
    val position: Int = 0,
    val title: String? = null,
    val description: String? = null,
    val image: Image? = null,
    val mandatory: Boolean = false,
    val needsConfirmation: Boolean = false,
)
