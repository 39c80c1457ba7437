/*
 * Renders the welcome page from the view model's state: a get-started button alone while loading
 * or when no onboarding video URL is set, otherwise a video filling the space above that button,
 * with a toggle that calls setMuted and a buffering spinner laid over it. WelcomeScreen picks the
 * branch and bundles view-model callbacks into a SideEffects value, which WelcomeLayout, Player
 * and createPlayerView hand down to an Android PlayerView. The player is built inside the
 * AndroidView factory and follows the host lifecycle through an observer. It is released through
 * the view model when that lifecycle is destroyed or when the view leaves its window.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.content.Context
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.activity.compose.LocalActivity
import androidx.annotation.OptIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import timber.log.Timber
import uk.co.valroro.compose.molecule.BooleanCallbackThunk
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.insetsBox
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.compose.semantics.resourceTestTag
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.WindowExt

/** The navigation bar takes the welcome page's background colour. */
private fun Window.applyBackgroundColor(color: Int) = WindowExt.setNavigationBarColor(this, color)

/** Light bar icons for a light icon colour, dark ones otherwise. */
private fun Window.applyIconColor(color: Int) {
    // White gives luminance 1.0, so the flag is false; black gives 0.0, so it is true.
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightNavigationBars =
        ColorUtils.calculateLuminance(color) < 0.5
}

@OptIn(UnstableApi::class)
@Composable
fun WelcomeScreen(
    model: WelcomeScreenViewModel = hiltViewModel(),
    onNext: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val state by model.state.collectAsStateWithLifecycle()
    AppTheme {
        // LocalActivity can be null, for example outside an activity, and the safe calls below
        // then skip every window change.
        val window = LocalActivity.current?.window
        val color = LocalColorFamily.current

        // Keyed on Unit, so this runs once when the screen enters composition. A later change to
        // the colour family is not applied to the bar. Contrast enforcement is turned off so the
        // system adds no scrim over the chosen colour.
        LaunchedEffect(Unit) {
            window?.setNavigationBarContrastEnforced(false)
            window?.applyBackgroundColor(color.backgroundColor)
            window?.applyIconColor(Color.White.toArgb())
        }

        when (state) {
            WelcomeScreenState.Loading -> {
                // While loading, the button is shown disabled and there is no video.
                ThemedWelcomeActions(enabled = false, onClick = onNext)
            }

            is WelcomeScreenState.Ready -> {
                // A property read through a delegate cannot be smart cast, so the Ready branch
                // casts explicitly.
                val s = state as WelcomeScreenState.Ready
                val videoUrl = s.onBoardingVideoUrl
                // A null, empty or whitespace-only URL falls back to the plain enabled button.
                if (videoUrl.isNullOrBlank()) {
                    ThemedWelcomeActions(enabled = true, onClick = onNext)
                } else {
                    val muted by model.muted.collectAsStateWithLifecycle()
                    val buffering by model.buffering.collectAsStateWithLifecycle()

                    val onMuted = { value: Boolean -> model.setMuted(value) }
                    val onReleasePlayer = { model.release() }
                    val effects = SideEffects(onMuted, onReleasePlayer, onNext)
                    // The muted flow feeds actionsEnabled, which only drives the toggle's icon.
                    // The player lambda ignores the Context it receives.
                    WelcomeLayout(
                        actionsEnabled = muted,
                        loading = buffering,
                        effects = effects,
                        createPlayer = { model.startPlayer(videoUrl) },
                    )
                }
            }
        }
    }
}

@Composable
private fun WelcomeLayout(
    actionsEnabled: Boolean,
    loading: Boolean,
    effects: SideEffects,
    createPlayer: (Context) -> ExoPlayer,
) = insetsBox {
    val direction = LocalLayoutDirection.current
    // Absolute copy of the scaffold insets, used for the horizontal padding and the bottom spacer
    val values = PaddingValues(
        start = it.calculateStartPadding(direction),
        top = it.calculateTopPadding(),
        end = it.calculateEndPadding(direction),
        bottom = it.calculateBottomPadding(),
    )
    // Only horizontal insets are applied here; the bottom inset becomes a spacer inside
    // WelcomeActions, so the coloured area reaches under the navigation bar.
    Column(
        modifier = Modifier.padding(
            start = values.calculateStartPadding(direction),
            end = values.calculateEndPadding(direction),
        )
    ) {
        // Weight 1 with fill lets the video take all the height the actions column leaves.
        Player(
            modifier = Modifier.weight(1f, true),
            effects = effects,
            createPlayer = createPlayer,
        )
        // The button is always enabled here, whether or not the video is buffering.
        WelcomeActions(
            enabled = true,
            values = values,
            onClick = effects.onNext,
        )
    }
    // Drawn after the column, so it sits on top of the video. It is padded by all four insets and
    // consumes them, which keeps the toggle clear of the status bar.
    Box(modifier = Modifier.padding(it).consumeWindowInsets(it).fillMaxSize()) {
        VisibilityToggle(modifier = Modifier.align(Alignment.TopEnd).padding(16.dp), actionsEnabled, effects.onMuted)
        if (loading) {
            // Shown only while the player reports buffering, centred over the whole screen.
            ProgressIndicator(modifier = Modifier.size(64.dp).align(Alignment.Center))
        }
    }
}

@OptIn(UnstableApi::class)
@Composable
private fun Player(
    modifier: Modifier,
    effects: SideEffects,
    createPlayer: (Context) -> ExoPlayer,
) {
    // Captured so the player's observer is tied to the screen hosting this view.
    val owner = LocalLifecycleOwner.current

    // The factory runs when the view is created, not on each recomposition, so exactly one player
    // and one observer exist per view.
    AndroidView(
        factory = { context ->
            createPlayerView(createPlayer, owner, effects, context)
        },
        modifier = modifier,
    )
}

@Composable
private fun ThemedWelcomeActions(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) = insetsBox {
    val direction = LocalLayoutDirection.current
    val values = PaddingValues(
        start = it.calculateStartPadding(direction),
        top = it.calculateTopPadding(),
        end = it.calculateEndPadding(direction),
        bottom = it.calculateBottomPadding(),
    )
    // Top and side insets pad the box, but the bottom is left unpadded so the actions can extend
    // to the screen's edge.
    Box(
        modifier = modifier
            .padding(
                start = it.calculateStartPadding(direction),
                top = it.calculateTopPadding(),
                end = it.calculateEndPadding(direction),
            )
            .consumeWindowInsets(it)
            .fillMaxSize()
    ) {
        WelcomeActions(
            modifier = Modifier.align(Alignment.BottomCenter),
            enabled = enabled,
            values = values,
            onClick = onClick,
        )
    }
}

@Composable
private fun WelcomeActions(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    values: PaddingValues,
    onClick: () -> Unit,
) {
    // The column takes the page background colour, so the spacer below the button is coloured too.
    Column(modifier = modifier.background(Color(LocalColorFamily.current.backgroundColor), RectangleShape)) {
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp)
                .resourceTestTag("getstarted"),
            onClick = onClick,
            enabled = enabled,
            content = { buttonLabel() },
        )
        // With a 48dp navigation bar inset this spacer is 48dp tall, lifting the button above the
        // bar.
        Box(modifier = Modifier.fillMaxWidth().height(values.calculateBottomPadding()))
    }
}

@OptIn(UnstableApi::class)
private fun createPlayerView(
    createPlayer: (Context) -> ExoPlayer,
    owner: LifecycleOwner,
    effects: SideEffects,
    context: Context,
): PlayerView {
    val player = createPlayer(context)
    // Resume plays and pause pauses. Destroy releases the player through the view model. All other
    // events are ignored.
    val observer = LifecycleEventObserver { _, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                player.play()
            }

            Lifecycle.Event.ON_PAUSE -> {
                player.pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                effects.onReleasePlayer()
            }

            else -> {
            }
        }
    }

    // Adding an observer to an already resumed lifecycle replays the missed events, so playback
    // starts at once.
    owner.lifecycle.addObserver(observer)

    Timber.d("Player created")
    return object : PlayerView(context, null) {

        // Detaching releases the player too. Removing the observer stops later lifecycle events
        // from reaching the released player.
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            effects.onReleasePlayer()

            owner.lifecycle.removeObserver(observer)
            Timber.d("Player released")
        }

    }.apply {
        this.player = player
        // Zoom fills the view and crops whichever dimension overflows.
        this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // No controller is used, and hiding it clears any that was already shown.
        this.useController = false
        this.hideController()
        this.contentDescription = context.getString(
            R.string.zc,
            context.getString(
                R.string.n
            )
        )
    }
}

@Composable
@Suppress("UNCHECKED_CAST")
private fun VisibilityToggle(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onVisibilityToggled: (Boolean) -> Unit,
) = Box(modifier = modifier) {
    // A 48dp half-transparent black circle. Clicking it goes through BooleanCallbackThunk, built
    // from the callback, the current flag and 2, and cast to a no-argument lambda.
    Surface(
        modifier = Modifier.size(48.dp),
        shape = CircleShape,
        color = Color.Black.copy(alpha = 0.5f),
        onClick = BooleanCallbackThunk(onVisibilityToggled, visible, 2) as () -> Unit,
    ) {
        // The padding of 8dp, then 4dp, inside the 48dp circle leaves a 24dp icon. Both the icon
        // and its description switch with visible.
        Image(
            modifier = Modifier.padding(8.dp).fillMaxSize().padding(4.dp),
            painter = painterResource(if (visible) R.drawable.B0 else R.drawable.A0),
            contentDescription = stringResource(if (visible) R.string.C1 else R.string.l1),
            colorFilter = ColorFilter.tint(Color.White),
        )
    }
}

/** The intro video's visibility toggle: the video shows or hides, the opposite of [visible]. */
fun invokeWithFlag(onVisibilityToggled: (Boolean) -> Unit, visible: Boolean): Any {
    // With visible true the callback receives false, and the reverse. The result is Unit typed as
    // Any.
    onVisibilityToggled(!visible)
    return Unit
}
