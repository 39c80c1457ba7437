/*
 * Renders an onboarding walkthrough in Compose, where a view state picks between an error page
 * with retry, a loading indicator, or a horizontal pager of step cards above a footer. Each step
 * card shows an optional heading, the last image version and a description. Where a step needs
 * confirmation, it also shows a checkbox whose changes go out through the side effects' toggle
 * callback. The pager reports its current page out through the side effects, and page numbers
 * arriving on the side effects' slide flow scroll the pager back, so the host can drive it both
 * ways. Swiping and the next button both stay locked until the loaded state reports agreement.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import uk.co.valroro.compose.AppSurface
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.checkboxWithText
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.remoteImage
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.errorPage
import uk.co.valroro.compose.organism.PageIndicators
import uk.co.valroro.compose.runtime.observeAsEvents
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.feature.image.domain.Image

/*
 * Top-level walkthrough content switch:
 *  - Loading/Error show transient states.
 *  - Loaded content is delegated to the slides.
 */
@Composable
fun renderWalkthrough(
    modifier: Modifier = Modifier,
    state: State<WalkthroughViewModel.ViewState>,
    snackbarHostState: SnackbarHostStateWrapper = remember { SnackbarHostStateWrapper() },
    sideEffects: WalkthroughSideEffects = WalkthroughSideEffects(),
) {
    // Reading state.value here subscribes this composable, so each new view state from the view
    // model recomposes into the matching branch.
    when (val viewState = state.value) {
        is WalkthroughViewModel.ViewState.Error -> {
            // The retry tap only calls sideEffects.onRetry, and nothing here swaps the page out by
            // itself.
            errorPage(
                modifier = modifier,
                errorMessage = viewState.message,
                onClick = { sideEffects.onRetry() },
            )
        }

        // Loading is matched as a single object rather than with is, so it carries no data, and
        // the indicators fill the whole space while waiting.
        WalkthroughViewModel.ViewState.Loading -> {
            PageIndicators(
                modifier = modifier.fillMaxSize(),
            )
        }

        is WalkthroughViewModel.ViewState.Loaded -> WalkthroughSlides(
            modifier = modifier,
            loaded = viewState,
            snackbarHostState = snackbarHostState,
            sideEffects = sideEffects,
        )
    }
}

@Composable
private fun stepsPager(
    modifier: Modifier = Modifier,
    state: PagerState,
    title: String,
    agreed: Boolean,
    steps: List<WalkthroughStepUI>,
    onToggle: (WalkthroughStepUI, Boolean) -> Unit,
) {
    // userScrollEnabled follows the loaded agreed flag, so until it is true, pages change only
    // through code, such as the slide requests in WalkthroughSlides. The pager's count is
    // steps.size, which keeps steps[index] in range while the two match.
    HorizontalPager(
        state = state,
        modifier = modifier.testTag("Steps"),
        userScrollEnabled = agreed,
        pageContent = { index ->
            val step = steps[index]
            stepCard(
                title = title,
                modifier = Modifier.fillMaxSize(),
                ui = step,
                onToggle = onToggle
            )
        }
    )
}

@Composable
private fun stepCard(
    modifier: Modifier = Modifier,
    ui: WalkthroughStepUI,
    title: String,
    onToggle: (WalkthroughStepUI, Boolean) -> Unit,
) {
    val step = ui.step
    val image: Image? = step.image
    // Only the last entry of versions is used, and a null image or empty list gives null here, so
    // there is no URL or ratio and no image is drawn.
    val imageVersion = image?.versions?.lastOrNull()
    val ratio = imageVersion?.aspectRatio
    val heading = step.title
    val description = step.description
    val url = imageVersion?.url
    // `stepCard` keeps each walkthrough page self-contained so the pager code stays focused on state wiring.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
    ) {
        // A null or blank heading is skipped entirely, so the card then starts with the image or
        // description.
        if (heading != null && heading.isNotBlank()) {
            Text(
                text = heading,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentWidth(),
                fontSize = TypeScaleTokens.titleFontSize,
                fontWeight = FontWeight.Bold,
            )
        }
        // Both a non-blank URL and a ratio are needed because aspectRatio sizes the box from the
        // full width. For example, a ratio of 2 on a 328 dp wide column gives a 164 dp tall image,
        // cropped to fill it.
        if (url != null && url.isNotBlank() && ratio != null) {
            remoteImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio),
                imageModel = { url },
                options = ImageOptions(
                    contentScale = ContentScale.Crop,
                ),
            )
        }
        if (description != null && description.isNotBlank()) {
            Text(
                text = description,
                modifier = Modifier.fillMaxSize(),
                fontSize = TypeScaleTokens.bodyFontSize,
            )
        }
        // The checkbox label is the walkthrough-wide title, not this step's heading, and its
        // checked value is taken from ui.agreed on each recomposition.
        if (step.needsConfirmation) {
            checkboxWithText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                checked = ui.agreed,
                text = title,
                onCheckedChange = { onToggle(ui, it) },
            )
        }
    }
}

@Composable
private fun WalkthroughSlides(
    modifier: Modifier = Modifier,
    loaded: WalkthroughViewModel.ViewState.Loaded,
    snackbarHostState: SnackbarHostStateWrapper,
    sideEffects: WalkthroughSideEffects = WalkthroughSideEffects(),
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        val steps = loaded.steps
        // pageCount is a lambda, so the pager reads the current steps size whenever it asks rather
        // than the size at creation.
        val pagerState = rememberPagerState(
            pageCount = { steps.size },
        )

        // Keyed on pagerState, this effect runs once per pager, and snapshotFlow emits the current
        // page at start and then on each change. A fresh pager therefore reports page 0 first,
        // then every page it moves to.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect {
                sideEffects.onPageSelected(it)
            }
        }

        // Page requests coming from the side effects scroll the pager.
        val scope = rememberCoroutineScope()
        // Each page number from slideToShow launches an animated scroll in a composition-bound
        // scope, and the resulting page change is then reported back by the effect above.
        observeAsEvents(
            sideEffects.slideToShow,
            FlowCollector { page ->
                scope.launch {
                    pagerState.animateScrollToPage(page)
                }
            },
        )

        SnackbarHost(
            snackbarHostStateWrapper = snackbarHostState,
        )

        // weight(1f) gives the pager all the height left after the snackbar host and footer, which
        // keeps the footer at the bottom.
        stepsPager(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = pagerState,
            title = loaded.title,
            agreed = loaded.agreed,
            steps = steps,
            onToggle = sideEffects.onAgreed,
        )

        // index and count come from the pager itself, so the dots and the index passed to the
        // button callbacks follow both swipes and programmatic scrolls.
        Footer(
            index = pagerState.currentPage,
            count = pagerState.pageCount,
            back = loaded.back,
            next = loaded.next,
            enabled = loaded.agreed,
            finished = loaded.finished,
            onBack = sideEffects.onSkipClicked,
            onNext = sideEffects.onNextClicked,
        )
    }
}

@Composable
private fun pageIndicator(
    modifier: Modifier = Modifier,
    index: Int,
    count: Int,
) {
    val family = LocalColorFamily.current
    // The colors are remembered per color family, so they are rebuilt only when LocalColorFamily
    // changes, and inactive dots use the primary color at 40% alpha.
    val inactiveColor = remember(family) { Color(family.primaryColor).copy(alpha = 0.4f) }
    val activeColor = remember(family) { Color(family.tintColor) }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One dot is drawn per page, so with count 3 and index 1 only the middle dot is active,
        // and a count of 0 draws nothing.
        for (i in 0 until count) {
            val color = if (index == i) activeColor else inactiveColor
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(12.dp)
            )
        }
    }
}


@Composable
private fun Footer(
    modifier: Modifier = Modifier,
    index: Int,
    count: Int,
    back: String,
    next: String,
    enabled: Boolean,
    finished: Boolean,
    onBack: (Int) -> Unit,
    onNext: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        pageIndicator(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally),
            index = index,
            count = count,
        )

        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
        {
            // Both refs are created even when back is absent, and next is anchored to the end
            // either way, so it keeps its place.
            val (backText, nextText) = createRefs()
            // The back button is only offered in this state.
            if (finished) {
                // Back sits at the start, centred vertically, and passes the current page index to
                // onBack.
                Button(
                    modifier = Modifier.constrainAs(backText)
                    {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    },
                    onClick = { onBack(index) },
                    colors = ButtonDefaults.outlinedButtonColors(),
                    content = { Text(back) },
                )
            }

            // Next stays disabled until agreed is true, and each tap passes the current page index
            // to onNext.
            Button(
                modifier = Modifier.constrainAs(nextText)
                {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                onClick = { onNext(index) },
                enabled = enabled,
                content = { Text(next) },
            )
        }
    }
}

@Composable
fun WalkthroughScreen(
    viewModel: WalkthroughViewModel = hiltViewModel(),
    onOnBoarded: (String) -> Unit,
    onSeen: () -> Unit,
) {
    // AppSurface supplies the inner padding, which is handed to a content object built from the
    // view model and both callbacks.
    AppSurface { innerPadding ->
        WalkthroughScreenContent(viewModel, onOnBoarded, onSeen).Content(innerPadding)
    }
}

/**
 * The walkthrough page: [onCompleted] gets the finish deep link when the last step is done with
 * one, [onSkip] runs when the walkthrough ends without one.
 */
@Composable
fun walkthroughScreen(
    viewModel: WalkthroughViewModel = hiltViewModel(),
    onCompleted: (String?) -> Unit,
    onSkip: () -> Unit,
) {
    // onOnBoarded yields a non-null String, which fits the nullable onCompleted parameter, while
    // onSeen maps straight to onSkip.
    WalkthroughScreen(viewModel = viewModel, onOnBoarded = { onCompleted(it) }, onSeen = onSkip)
}
