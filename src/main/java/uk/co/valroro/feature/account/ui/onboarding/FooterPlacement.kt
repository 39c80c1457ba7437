/*
 * Bundles a Measurer2 with the children and their Placeables, so that the placement step can run
 * later as a plain function of a PlacementScope.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class FooterPlacement(
    private val measurer: Measurer2,
    val measurables: List<Measurable>,
    val constraints: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.g(placementScope, measurables, constraints)
    }
}
