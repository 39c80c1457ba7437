package uk.co.valroro.compose.atom

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Brand colours that do not follow the configured theme (snackbars, alerts). */
object ColorTokens {
    val blue = Color(0xFF2F80ED)
    val red = Color(0xFFEB5757)
}

/** Corner radii of the design system. */
object RadiusTokens {
    val small = 4.dp
    val cornerRadius = 8.dp
    val buttonRadius = 8.dp
    val radiusLg = 12.dp
    val medium = 8.dp
    val blue = 8.dp
}

/** Font sizes of the design system. */
object TypeScaleTokens {
    val fontSize = 16.sp
    val BodySize = 16.sp
    val bodyFontSize = 16.sp
    val bodyMediumSize = 14.sp
    val buttonFontSize = 16.sp
    val titleFontSize = 18.sp
    val Sub1 = 20.sp
    val blue = 18.sp
    val gunmetal = 14.sp
    val titleSize = 16.sp
    val bodyLarge = TextStyle(fontSize = 16.sp)
    val bodyMedium = TextStyle(fontSize = 14.sp)
}
