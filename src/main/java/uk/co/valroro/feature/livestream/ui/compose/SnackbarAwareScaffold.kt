package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

/**
 * Lays out [content] with the screen's snackbars above its footer: [content] gets the footer
 * wrapped so that its height is measured, and the snackbar host sits that high over the bottom.
 */
@Composable
fun SnackbarAwareScaffold(
    snackbarHostState: SnackbarHostStateWrapper,
    snackbarContainerContent: @Composable () -> Unit,
    content: @Composable (wrappedFooter: @Composable () -> Unit) -> Unit,
) {
    val footerHeight = remember { mutableIntStateOf(0) }
    Box(modifier = Modifier.fillMaxSize()) {
        content {
            Box(modifier = Modifier.onGloballyPositioned { footerHeight.intValue = it.size.height }) {
                snackbarContainerContent()
            }
        }
        SnackbarHost(
            snackbarHostState,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = with(LocalDensity.current) { footerHeight.intValue.toDp() }),
        )
    }
}
