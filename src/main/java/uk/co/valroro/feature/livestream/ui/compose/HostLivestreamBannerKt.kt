/*
 * Two public banners are drawn here: a go-live prompt and a notify-members prompt. Each one wraps
 * a bordered row of title text and a red NotifyButton inside Banner. In portrait it adds a warning
 * row from liveIconRow underneath. Every text and border colour comes from
 * LocalLivestreamColorScheme, so callers must provide that scheme above these composables. The
 * file-wide unchecked-cast suppression covers the default callbacks, which are cast to () -> Unit.
 */
@file:JvmName("HostLivestreamBannerKt")
@file:Suppress("UNCHECKED_CAST")

package uk.co.valroro.feature.livestream.ui.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonColors
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R

/**
 * Shows the go-live prompt until its button is pressed, with an optional count line. count only
 * decides whether that second line appears and fills its format argument.
 */
@Composable
fun GoLiveBanner(modifier: Modifier = Modifier, count: Int, onToggle: () -> Unit = ActionCallback(0) as () -> Unit) {
    // The scheme is read once here and reused for the border and every text colour below.
    val c = LocalLivestreamColorScheme.current
    // Flipped by the go-live button, which hides the banner
    val showGoLive = rememberSaveable("showGoLive") { mutableStateOf(true) }
    // The orientation is read from the configuration, so turning the device recomposes the banner.
    // Any orientation other than portrait, including undefined, drops the warning row.
    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    // When the flag is false, nothing at all is composed, not even Banner. Because the flag starts
    // true and only the banner's own button flips it, the banner stays hidden for as long as its
    // saved state lives once it has been pressed.
    if (showGoLive.value) {
        Banner(modifier = modifier) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The border is applied before the padding, so the 16dp gap sits inside the
                // rounded outline rather than outside it.
                Row(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = c.border,
                            RoundedCornerShape(RadiusTokens.cornerRadius)
                        )
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weights split the row's width 2:1 between text and button once padding
                    // is taken off. For example, 300dp left over gives 200dp to this column and
                    // 100dp to the button.
                    Column(
                        modifier = Modifier
                            .weight(2f)
                            .fillMaxHeight()
                            .padding(end = 10.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.go_live_banner_title),
                            color = c.text,
                            fontSize = TypeScaleTokens.titleFontSize,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 24.sp,
                        )
                        // A count of zero or less hides the line, so a negative count never
                        // reaches the string format.
                        if (count > 0) {
                            Text(
                                stringResource(R.string.go_live_banner_count, count),
                                color = c.text,
                                fontSize = TypeScaleTokens.bodyFontSize,
                                lineHeight = 22.5.sp,
                            )
                        }
                    }
                    // The flag is flipped before the caller's onToggle runs, both in the same
                    // click. The banner then vanishes on the next recomposition, whatever onToggle
                    // does.
                    NotifyButton(modifier = Modifier.weight(1f).fillMaxHeight(), onClick = {
                        showGoLive.value = !showGoLive.value
                        onToggle()
                    }) {
                        Text(
                            stringResource(R.string.go_live_button),
                            color = c.text,
                            fontSize = TypeScaleTokens.buttonFontSize,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 27.sp,
                        )
                    }
                }

                // The warning row sits below the bordered row, outside its border.
                if (isPortrait) {
                    liveIconRow(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                }
            }
        }
    }
}

/**
 * Draws the notify-members prompt. Unlike GoLiveBanner it has no visibility state, so it stays on
 * screen after clicks, and each press only calls onClick.
 */
@Composable
fun NotifyMembersBanner(modifier: Modifier = Modifier, onClick: () -> Unit = ActionCallback(1) as () -> Unit) {
    val c = LocalLivestreamColorScheme.current
    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

    Banner(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = c.border,
                        RoundedCornerShape(RadiusTokens.cornerRadius)
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Here the weights are the reverse of GoLiveBanner's, 1:2, so the button gets two
                // thirds of the spare width and the title one third.
                Text(
                    text = stringResource(R.string.notify_members_banner_title),
                    modifier = Modifier.weight(1f).padding(end = 10.dp),
                    color = c.text,
                    fontSize = TypeScaleTokens.titleFontSize,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                )

                // The caller's onClick is passed straight through, with no extra state change.
                NotifyButton(
                    modifier = Modifier.weight(2f).fillMaxHeight(),
                    onClick = onClick,
                ) {
                    Row (
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null description marks the icon as decorative, so accessibility
                        // services read only the button text.
                        Image(
                            painter = painterResource(R.drawable.notify_members_icon),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp)
                        )
                        Text(
                            text = stringResource(R.string.notify_members_button),
                            color = c.text,
                            fontSize = TypeScaleTokens.buttonFontSize,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 27.sp
                        )
                    }
                }
            }

            if (isPortrait) {
                liveIconRow(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
    }
}

/**
 * Draws a small warning icon beside a message. Its colour defaults to the current scheme at the
 * call site, but a caller can pass another one.
 */
@Composable
private fun liveIconRow(modifier: Modifier = Modifier, c: LivestreamColorScheme = LocalLivestreamColorScheme.current) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The row aligns its children to the top, so the 4dp top padding moves the 16dp icon down
        // against the 22.5sp first text line.
        Icon(
            image = Icons.Filled.warningTriangleFilled,
            contentDescription = null,
            tint = c.text,
            modifier = Modifier.padding(top = 4.dp).size(16.dp)
        )
        Text(
            stringResource(R.string.live_icon_row_message),
            color = c.text,
            fontSize = TypeScaleTokens.bodyFontSize,
            lineHeight = 22.5.sp
        )
    }
}

/**
 * Wraps Button with one fixed red fill and white content, and lets the caller supply the row
 * content.
 */
@Composable
private fun NotifyButton(modifier: Modifier = Modifier, onClick: () -> Unit = ActionCallback(2) as () -> Unit, content: @Composable RowScope.() -> Unit) {
    // The disabled colours are the enabled ones at half alpha, so a disabled button keeps its hue
    // but looks faded.
    Button(
        modifier = modifier,
        onClick = onClick,
        colors = ButtonColors(
            containerColor = Color(0xFFE23844),
            contentColor = Color.White,
            disabledContainerColor = Color(0xFFE23844).copy(alpha = 0.5f),
            disabledContentColor = Color.White.copy(alpha = 0.5f),
        ),
        content = content
    )
}

/** The go-live banner's toggle when its caller passes none: the banner only hides itself. */
fun d(): Any = Unit

/** The notify banner's click when its caller passes none. */
fun f(): Any = Unit

/** A banner button's click when its caller passes none. */
fun e(): Any = Unit

/** A banner's action when its caller passes none. */
fun g(): Any = Unit
