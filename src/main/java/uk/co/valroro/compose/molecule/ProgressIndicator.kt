package uk.co.valroro.compose.molecule

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** An endless circular progress indicator, by default in the theme's primary (family tint) colour. */
@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
) = CircularProgressIndicator(modifier = modifier, color = color)
