package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.lib.resources.R

/**
 * The receiver argument supplies the tint through color(). The icon is fixed at 20dp. It uses the
 * same description string as the text field label.
 */
val buttonIconContent: @Composable ColumnScope.(iconDescription: ComponentScope) -> Unit =
    { iconDescription ->
        Image(
            painter = painterResource(id = R.drawable.O),
            contentDescription = stringResource(R.string.g),
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(iconDescription.color()),
        )
    }

/**
 * Ignores its Boolean argument and draws nothing.
 */
val buttonBoxContent: @Composable BoxScope.(Boolean) -> Unit = { }
