/*
 * Holds the twelve colours of a Material 3 checkbox in a data class and converts them both ways.
 * toMaterial3 builds the Material 3 object from these fields, and fromMaterial3 reads each
 * Material 3 property back by name into a new instance.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Thin wrapper around Material 3 [androidx.compose.material3.CheckboxColors].
 * Marked [Immutable] so Compose can skip recompositions when colours are equal.
 */
@Immutable
public data class CheckboxColors(
  public val checkedCheckmarkColor: Color,
  public val uncheckedCheckmarkColor: Color,
  public val checkedBoxColor: Color,
  public val uncheckedBoxColor: Color,
  public val disabledCheckedBoxColor: Color,
  public val disabledUncheckedBoxColor: Color,
  public val disabledIndeterminateBoxColor: Color,
  public val checkedBorderColor: Color,
  public val uncheckedBorderColor: Color,
  public val disabledBorderColor: Color,
  public val disabledUncheckedBorderColor: Color,
  public val disabledIndeterminateBorderColor: Color,
) {
  /**
   * Arguments are passed by position and all share the Color type, so reordering the properties or
   * this list would swap colours with no compile error.
   */
  public fun toMaterial3(): androidx.compose.material3.CheckboxColors =
    androidx.compose.material3.CheckboxColors(
      checkedCheckmarkColor,
      uncheckedCheckmarkColor,
      checkedBoxColor,
      uncheckedBoxColor,
      disabledCheckedBoxColor,
      disabledUncheckedBoxColor,
      disabledIndeterminateBoxColor,
      checkedBorderColor,
      uncheckedBorderColor,
      disabledBorderColor,
      disabledUncheckedBorderColor,
      disabledIndeterminateBorderColor,
    )

  public companion object {
    // Declared as an extension inside the companion, so callers must import it or be in the
    // companion's scope to call it on a Material 3 instance. The named arguments keep the copy
    // independent of parameter order.
    public fun androidx.compose.material3.CheckboxColors.fromMaterial3(): CheckboxColors =
      CheckboxColors(
        checkedCheckmarkColor = this.checkedCheckmarkColor,
        uncheckedCheckmarkColor = this.uncheckedCheckmarkColor,
        checkedBoxColor = this.checkedBoxColor,
        uncheckedBoxColor = this.uncheckedBoxColor,
        disabledCheckedBoxColor = this.disabledCheckedBoxColor,
        disabledUncheckedBoxColor = this.disabledUncheckedBoxColor,
        disabledIndeterminateBoxColor = this.disabledIndeterminateBoxColor,
        checkedBorderColor = this.checkedBorderColor,
        uncheckedBorderColor = this.uncheckedBorderColor,
        disabledBorderColor = this.disabledBorderColor,
        disabledUncheckedBorderColor = this.disabledUncheckedBorderColor,
        disabledIndeterminateBorderColor = this.disabledIndeterminateBorderColor,
      )
  }
}
