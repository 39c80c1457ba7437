package uk.co.valroro.feature.account.ui.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

/**
 * Creates and remembers a [PageNavigation] implementation,
 * remembered across recompositions.
 */
@Composable
fun rememberPageNavigation(navController: NavController): PageNavigation {
  // With no key, a different navController passed later is ignored and the first one is kept.
  return remember { PageNavigationImpl(navController) }
}
