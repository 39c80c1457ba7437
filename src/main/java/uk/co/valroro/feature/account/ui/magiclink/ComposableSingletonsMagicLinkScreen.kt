/*
 * Holds one shared instance of each composable lambda that renders a localized string for the
 * magic-link screen. Each lambda is created once with the object and reused on every
 * recomposition.
 */
package uk.co.valroro.feature.account.ui.magiclink

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.lib.resources.R

object ComposableSingletonsMagicLinkScreen {
  /**
   * Both button lambdas have RowScope receivers, so they can only be passed where a row content
   * slot is expected.
   */
  val firstButtonLabel: @Composable RowScope.() -> Unit = {
    composeText(stringResource(R.string.ub))
  }
  val secondButtonLabel: @Composable RowScope.() -> Unit = {
    composeText(stringResource(R.string.Y3))
  }
  /**
   * Passing false to semantics leaves descendant semantics unmerged. The block then adds the extra
   * flag.
   */
  val semanticsLabel: @Composable () -> Unit = {
    composeText(stringResource(R.string.L5), Modifier.semantics(false) {
      applyLabelSemantics()
    })
  }
  /**
   * An asterisk is appended after the localized text.
   */
  val requiredLabel: @Composable () -> Unit = {
    composeText(stringResource(R.string.I5) + "*")
  }

  /**
   * Stores Unit under property m, so only the presence of the key is recorded.
   */
  private fun SemanticsPropertyReceiver.applyLabelSemantics() {
    set(SemanticsProperties.Heading, Unit)
  }
}
