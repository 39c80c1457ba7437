package uk.co.valroro.feature.configuration.data

import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.WalkthroughStep
import uk.co.valroro.feature.image.data.ImageMapper

/**
 * Turns a walkthrough step of the server into the domain step; a step without an id is dropped
 * (null).
 */
class WalkthroughStepMapper @Inject constructor(
    private val imageMapper: ImageMapper
) {
    fun map(step: ConfigDto.Walkthrough.Step): WalkthroughStep? {
        val id = step.id?.takeIf { it.isNotBlank() } ?: return null
        return WalkthroughStep(
            id = id,
            position = step.position ?: 0,
            title = step.title,
            description = step.description,
            image = step.image?.let { imageMapper.map(it) },
            mandatory = step.mandatory ?: false,
            needsConfirmation = step.needsConfirmation ?: false,
        )
    }
}
