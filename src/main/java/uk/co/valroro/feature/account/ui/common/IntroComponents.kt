/*
 * Page layout for the account intro screens: a scrolling scaffold with a logo-and-title header and
 * an optional back button, a loading page built on that scaffold, and a read-more text that opens
 * its full content in a bottom sheet. The scaffold creates its column's ScrollState and provides
 * it through FormFields.scrollStateLocal, so form fields placed in its content scroll that column
 * when focused. imePaddingLocal decides whether the scaffold applies the surface's inner padding
 * and the IME padding. The back button sends presses to the hosting FragmentActivity's
 * OnBackPressedDispatcher.
 */
package uk.co.valroro.feature.account.ui.common

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.compose.AppSurface
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.Symbols
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.ExpandableText
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.coloredWindowBars
import uk.co.valroro.compose.molecule.modalBottomSheet
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.compose.semantics.resourceTestTag
import uk.co.valroro.feature.account.R as AccountR
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R

/**
 * Reusable composable content for common authentication UI components.
 */
object IntroComposables {
    /**
     * Icon with its content description.
     */
    val iconContent = @Composable {
        // The content description comes from a string resource, so screen readers announce the
        // icon in the current locale.
        val contentHint = stringResource(R.string.Y0)

        Icon(
            image = Symbols.back,
            contentDescription = contentHint,
        )
    }
}

/**
 * Intro page composables. All shared state goes through composition locals or local remembered
 * flags.
 */
object IntroComponents {

    /** The read-more sheet starts closed. */
    @JvmStatic
    fun createInitialState(): MutableState<Boolean> = mutableStateOf(false)

    object TestTags {
        const val titleTag = "title"
    }

    /**
     * The call to onBackPressed is returned as Any, whose value is Unit.
     */
    @JvmStatic
    fun navigateBack(dispatcher: OnBackPressedDispatcher): Any = dispatcher.onBackPressed()

    /**
     * The unchecked cast requires the object built from the dispatcher to be a no-argument
     * function.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun backButton(modifier: Modifier = Modifier) {
        // When the current activity is missing or is not a FragmentActivity, the cast gives null
        // and no button is drawn.
        val activity = LocalActivity.current as? FragmentActivity
        activity?.onBackPressedDispatcher?.also { dispatcher ->
            IconButton(
                BackPressAction(dispatcher, 2) as () -> Unit,
                modifier,
            ) { Icon(Symbols.back) }
        }
    }

    /**
     * The page frame used by the intro screens. Content runs inside a scrolling Column that is at
     * least as tall as the space available.
     */
    @Composable
    fun IntroPageScaffold(
        modifier: Modifier = Modifier,
        title: String,
        showBackButton: Boolean = false,
        content: (@Composable ColumnScope.() -> Unit)? = null,
    ) {
        // This ScrollState drives the column and is also what form fields inside content scroll
        // when they gain focus.
        val scrollState = rememberScrollState()
        CompositionLocalProvider(FormFields.scrollStateLocal provides scrollState) {
            // innerPadding comes from AppSurface and is applied only in the IME-padding branch
            // below.
            AppSurface { innerPadding ->
                val barsModifier = modifier.coloredWindowBars()
                // BoxWithConstraints exposes maxHeight, which sets the column's minimum height.
                BoxWithConstraints(
                    (
                        if (imePaddingLocal.current) {
                            // consumeWindowInsets marks the surface's padding as already used
                            // before padding and imePadding are added.
                            barsModifier
                                .consumeWindowInsets(innerPadding)
                                .padding(innerPadding)
                                .imePadding()
                        } else {
                            // When imePaddingLocal is false, only the window-bar modifier is kept,
                            // with no inner or IME padding.
                            barsModifier
                        }
                    ).fillMaxSize(),
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = maxHeight)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // With a back button, the title sits below it with only horizontal
                        // padding. Without one, the title gets 64dp of top padding instead.
                        if (showBackButton) {
                            backButton(Modifier.padding(bottom = 24.dp))
                            titleHeader(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                title = title,
                            )
                        } else {
                            titleHeader(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 64.dp, end = 16.dp),
                                title = title,
                            )
                        }
                        // Content runs in the Column's scope, so callers can use weight and align.
                        content?.invoke(this)
                    }
                }
            }
        }
    }

    @Composable
    fun IntroLoading(
        modifier: Modifier = Modifier,
        title: String,
        snackbarHostState: SnackbarHostStateWrapper,
        showBackButton: Boolean = false,
    ) {
        // The loading page passes no explicit modifier to the scaffold, so fields and the header
        // use their defaults.
        IntroPageScaffold(modifier, title, showBackButton) {
            // The two equal-weight spacers place the indicator midway between the header and the
            // snackbar host.
            Spacer(Modifier.weight(1f))
            ProgressIndicator(Modifier.size(48.dp).align(Alignment.CenterHorizontally))
            Spacer(Modifier.weight(1f))
            // The snackbar host comes last, so messages appear at the bottom of the column.
            SnackbarHost(snackbarHostState)
        }
    }

    @Composable
    fun titleHeader(
        modifier: Modifier = Modifier,
        title: String,
    ) {
        // The header merges its children into one semantics node; with the image's null
        // description, only the title is announced.
        Column(
            modifier
                .resourceTestTag(TestTags.titleTag)
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painterResource(AccountR.drawable.intro_logo),
                contentDescription = null,
                Modifier.clip(RoundedCornerShape(RadiusTokens.cornerRadius)).size(80.dp),
            )
            // A blank title shows just the logo.
            if (title.isNotBlank()) {
                Text(
                    title,
                    fontSize = TypeScaleTokens.titleFontSize,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 36.4.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    @Composable
    fun ReadMore(
        modifier: Modifier = Modifier,
        text: String,
    ) {
        val family: ColorFamily = LocalColorFamily.current
        // The sheet flag lives only while this composable is in composition. The cast requires the
        // provider to be a no-argument function that yields a MutableState<Boolean>.
        @Suppress("UNCHECKED_CAST")
        var showBottomSheet by remember(DefaultFlagProvider(2) as () -> MutableState<Boolean>)
        // expanded is always false, so the inline text stays collapsed and the full text is shown
        // only in the sheet.
        ExpandableText(
            text,
            modifier,
            readMoreText = stringResource(uk.co.valroro.lib.resources.R.string.read_more),
            expanded = false,
            readMoreStyle = LocalTextStyle.current.copy(color = Color(family.primaryColor)),
            onReadMoreClick = { showBottomSheet = true },
        )
        // The sheet stays open until it is dismissed, which sets the flag back to false and
        // removes it.
        if (showBottomSheet) {
            modalBottomSheet(onDismissRequest = { showBottomSheet = false }) {
                Box(modifier = Modifier.padding(16.dp)) {
                    Text(text, fontSize = TypeScaleTokens.bodyFontSize, textAlign = TextAlign.Justify)
                }
            }
        }
    }

    // When true, the page scaffold applies the surface's inner padding and the IME padding.
    val imePaddingLocal: ProvidableCompositionLocal<Boolean> = compositionLocalOf { true }
}
