package uk.co.valroro.compose.molecule

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** One of the app's vector icons, tinted by default in the surrounding content colour. */
@Composable
fun Icon(
    image: ImageVector,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = androidx.compose.material3.Icon(
    imageVector = image,
    contentDescription = contentDescription,
    modifier = modifier,
    tint = tint,
)

/** A clickable icon slot (48dp touch target) around [content]. */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) = androidx.compose.material3.IconButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    content = content,
)
