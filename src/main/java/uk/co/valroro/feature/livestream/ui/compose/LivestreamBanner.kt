/*
 * Draws a livestream card: a thumbnail or fallback box, a bold one-line title, and a row with a
 * red-dot badge and a one-line description, with an optional circular close control at the end.
 * LivestreamBanner and AudienceLivestreamBanner only choose colors and pass them on to StreamItem.
 * StreamItem turns a StreamInfo (Event or Group) and the live flag into a thumb size, texts and a
 * fallback box, then hands everything to StreamCard for layout. Badge draws the dot-and-label chip
 * used in the description row.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.remoteImage
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R

val bannerContent: @Composable () -> Unit = { }

val bannerColumnContent: @Composable ColumnScope.() -> Unit = { }

/**
 * Colors come from LocalColorFamily: the text color is used for the title, badge text and icons,
 * the primary color for the card border and badge outline, and the background color for the card
 * fill. onClose becomes StreamItem's onClick, so this banner always shows the close control, and
 * its text column takes the remaining width.
 */
@Composable
fun LivestreamBanner(
  modifier: Modifier = Modifier,
  streamInfo: StreamInfo,
  isLive: Boolean,
  onClose: () -> Unit
) {
  StreamItem(
    modifier = modifier,
    streamInfo = streamInfo,
    isLive = isLive,
    color = Color(LocalColorFamily.current.textColor),
    secondaryColor = Color(LocalColorFamily.current.primaryColor),
    tertiaryColor = Color(LocalColorFamily.current.backgroundColor),
    onClick = onClose
  )
}

/**
 * Only StandBy draws anything; BehindPaywall, Live and Ended compose nothing. StandBy uses the
 * livestream scheme's primary for both text and border, and onBackground at 60% alpha for the
 * fill. isLive is false, so the not-live title and badge strings are picked. No onClick is passed,
 * so there is no close control and the text column is not weighted.
 */
@Composable
fun AudienceLivestreamBanner(
  modifier: Modifier = Modifier,
  streamInfo: StreamInfo,
  audienceState: AudienceState
) {
  when (audienceState) {
    is AudienceState.BehindPaywall -> {}

    is AudienceState.Live -> {}

    is AudienceState.StandBy -> StreamItem(
      modifier = modifier,
      streamInfo = streamInfo,
      isLive = false,
      color = LocalLivestreamColorScheme.current.primary,
      secondaryColor = LocalLivestreamColorScheme.current.primary,
      tertiaryColor = LocalLivestreamColorScheme.current.onBackground.copy(alpha = 0.6f),
    )

    is AudienceState.Ended -> {}
  }
}

/**
 * The local backgroundColor here is secondaryColor at 15% alpha and only tints the fallback thumb.
 * The card fill is tertiaryColor, which StreamCard receives under the name backgroundColor.
 */
@Composable
private fun StreamItem(
  modifier: Modifier,
  streamInfo: StreamInfo,
  isLive: Boolean,
  color: Color,
  secondaryColor: Color,
  tertiaryColor: Color,
  onClick: (() -> Unit)? = null
) {
  val isEvent = streamInfo is StreamInfo.Event
  // Sizes are dp numbers held in a float Size: an Event thumb is a 56×56 square, and a Group thumb
  // is 84×56, a 3:2 box.
  val size = when (streamInfo) {
    is StreamInfo.Event -> Size(56f, 56f)
    is StreamInfo.Group -> Size(84f, 56f)
  }
  val backgroundColor = secondaryColor.copy(alpha = 0.15f)
  // Events use their own name as the title. Groups use one of two fixed strings chosen by isLive,
  // and move the group name into the description instead.
  val title: String = if (isEvent) {
    (streamInfo as StreamInfo.Event).name
  } else {
    if (isLive) stringResource(id = R.string.a5) else stringResource(id = R.string.Z4)
  }
  // The cast to Group matches the when above, which lists Event and Group as the only cases.
  val description = if (isEvent) stringResource(id = R.string.N4) else (streamInfo as StreamInfo.Group).name

  StreamCard(
    modifier = modifier,
    title = title,
    image = streamInfo.image,
    size = size,
    color = color,
    borderColor = secondaryColor,
    backgroundColor = tertiaryColor,
    onClick = onClick,
    placeholder = {
      when (streamInfo) {
        is StreamInfo.Event -> Box(
          modifier = Modifier
            .size(width = size.width.dp, height = size.height.dp)
            .border(1.dp, backgroundColor, RoundedCornerShape(RadiusTokens.small))
        ) {
          // Event fallback: an icon tinted with the text color, inset 8dp inside a box of the
          // thumb size that has a 1dp outline.
          Image(
            modifier = Modifier
              .padding(8.dp)
              .align(Alignment.Center),
            painter = painterResource(R.drawable.E),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color)
          )
        }

        is StreamInfo.Group -> Box(
          modifier = Modifier
            .size(width = size.width.dp, height = size.height.dp)
            .clip(RoundedCornerShape(RadiusTokens.small))
            .background(backgroundColor)
        )
      }
    },
    columnContent = {
      Row(verticalAlignment = Alignment.CenterVertically) {
        // Like the Group title, the badge text switches between two strings on isLive, but its dot
        // is red in both cases.
        Badge(
          modifier = Modifier.padding(end = 8.dp),
          color = color,
          borderColor = secondaryColor,
          text = if (isLive) stringResource(id = R.string.W4) else stringResource(id = R.string.Bb)
        )
        // One ellipsized line, so a long group name cannot make the row taller.
        Text(
          text = description,
          color = color,
          fontSize = TypeScaleTokens.bodyMediumSize,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1
        )
      }
    }
  )
}

/**
 * Places the thumb, the text column and an optional close button in one row with a border and
 * fill, using radiusLg corners and 16dp inner padding. The image is requested at the thumb's size
 * in pixels. The column is weighted only when there is a close button, which pushes that button to
 * the far end.
 */
@Composable
private fun StreamCard(
  modifier: Modifier,
  title: String,
  image: Image?,
  size: Size,
  color: Color,
  borderColor: Color,
  backgroundColor: Color,
  onClick: (() -> Unit)? = null,
  placeholder: @Composable () -> Unit = {},
  columnContent: @Composable ColumnScope.() -> Unit = {}
) {
  Row(
    modifier = modifier
      .border(1.dp, borderColor, RoundedCornerShape(RadiusTokens.radiusLg))
      .background(backgroundColor, RoundedCornerShape(RadiusTokens.radiusLg))
      .padding(16.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Requested image dimensions in pixels
    val density = LocalDensity.current
    // Converts the dp thumb size to pixels for the image request. At density 2.0, an Event's 56dp
    // becomes 112px, and a Group's 84×56 becomes 168×112.
    val widthPx = with(density) { size.width.dp.toPx() }
    val heightPx = with(density) { size.height.dp.toPx() }
    if (image != null) {
      // The version lookup and requestSize use the same rounded pixel sizes, so the chosen image
      // version and the requested size agree. versionFor may return null, which makes the model
      // null.
      remoteImage(
        modifier = Modifier
          .size(width = size.width.dp, height = size.height.dp)
          .clip(RoundedCornerShape(RadiusTokens.small)),
        painter = painterResource(R.drawable.R1),
        imageModel = { image.versionFor(widthPx.roundToInt(), heightPx.roundToInt())?.url },
        options = ImageOptions(requestSize = IntSize(width = widthPx.roundToInt(), height = heightPx.roundToInt()))
      )
    } else {
      // Without an image, the caller's fallback composable takes the thumb's place.
      placeholder.invoke()
    }
    // weight(1f) is added only when there is an onClick. Without one, the column wraps its text
    // and nothing follows it in the row.
    Column(
      modifier = Modifier.padding(start = 8.dp).let { if (onClick != null) it.weight(1f) else it },
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start
    ) {
      Text(
        text = title,
        color = color,
        fontSize = TypeScaleTokens.titleFontSize,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
        maxLines = 1
      )
      // Runs the caller's extra rows in this column's scope, below the title.
      columnContent.invoke(this)
    }
    if (onClick != null) {
      // A 24dp circle filled with the text color. Its icon is tinted with the card's fill color,
      // so the two colors swap relative to the card. Tapping it calls onClick.
      Box(
        modifier = Modifier
          .size(24.dp)
          .clip(CircleShape)
          .background(color)
          .padding(4.dp)
          .clickable { onClick.invoke() },
        contentAlignment = Alignment.CenterEnd
      ) {
        Image(
          modifier = Modifier.align(Alignment.Center),
          painter = painterResource(R.drawable.q),
          contentDescription = stringResource(id = R.string.t0),
          colorFilter = ColorFilter.tint(backgroundColor)
        )
      }
    }
  }
}

/**
 * A bordered chip: an 8dp dot, made round by 50% corners, followed by bold one-line text. The dot
 * color is fixed to ColorTokens.red and ignores the color parameters.
 */
@Composable
private fun Badge(
  modifier: Modifier = Modifier,
  color: Color,
  borderColor: Color,
  text: String
) {
  Row(
    modifier = modifier
      .border(1.dp, borderColor, RoundedCornerShape(RadiusTokens.small)),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Box(
      modifier = Modifier
        .padding(start = 8.dp, end = 4.dp)
        .size(8.dp)
        .background(
          color = ColorTokens.red,
          shape = RoundedCornerShape(percent = 50)
        )
    )
    Text(
      modifier = Modifier.padding(end = 8.dp),
      text = text,
      color = color,
      fontSize = TypeScaleTokens.bodyMediumSize,
      fontWeight = FontWeight.Bold,
      maxLines = 1,
    )
  }
}
