package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber
import uk.co.valroro.feature.account.domain.onboarding.GetWalkthroughContext
import uk.co.valroro.feature.account.domain.onboarding.MarkStepAsSeen
import uk.co.valroro.lib.appevents.AppEvents
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R

/** The effects the walkthrough page reacts to: leaving it with or without a finish deep link, or an error. */
typealias WalkthroughEffect = WalkthroughViewModel.CompletionState

/**
 * The walkthrough slides: loads the walkthrough context, marks each step shown as seen on the
 * server, keeps the agreement of steps that need it, and ends on the last step (or a skip) with
 * the configured finish deep link.
 */
@HiltViewModel
class WalkthroughViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val getWalkthroughContext: GetWalkthroughContext,
    private val markStepAsSeen: MarkStepAsSeen,
    private val appEvents: AppEvents,
    private val errorMapper: ErrorMapper,
) : ViewModel() {

    sealed interface ViewState {
        data object Loading : ViewState
        data class Error(val message: String) : ViewState
        data class Loaded(
            val context: WalkthroughContextUI,
            val index: Int,
            val title: String,
            val back: String,
            val next: String,
        ) : ViewState {
            val steps: List<WalkthroughStepUI> get() = context.steps
            val agreed: Boolean get() = steps.getOrNull(index)?.isConfirmed ?: true
            val finished: Boolean get() = context.canSkipStep(index)
        }
    }

    sealed interface CompletionState {
        data class Onboarded(val destination: String) : CompletionState
        data object Seen : CompletionState
        data class Error(val message: String) : CompletionState
    }

    private val disposables = CompositeDisposable()
    private val mutablePageState = mutableStateOf<ViewState>(ViewState.Loading)
    val pageState: State<ViewState> = mutablePageState

    private val effectChannel = Channel<WalkthroughEffect>(Channel.BUFFERED)
    val effects: Flow<WalkthroughEffect> = effectChannel.receiveAsFlow()

    private val slideChannel = Channel<Int>(Channel.BUFFERED)
    val slideToShow: Flow<Int> = slideChannel.receiveAsFlow()

    private var loaded = false

    /** The "mark seen" call of the step shown last: finishing waits for it, and leaving the page does not cancel it. */
    private var markingSeen: Completable = Completable.complete()

    /** Loads the walkthrough the first time the page is shown. */
    fun onScreenShown() {
        if (!loaded) load()
    }

    fun onRetryClick() = load()

    private fun load() {
        loaded = true
        mutablePageState.value = ViewState.Loading
        getWalkthroughContext()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "Loading the walkthrough failed")
                    mutablePageState.value = ViewState.Error(errorMapper.map(error).toString())
                },
                onSuccess = { context ->
                    val ui = WalkthroughContextUI.create(context)
                    val index = savedStateHandle.get<Int>(KEY_INDEX) ?: ui.nextStepIndex() ?: 0
                    show(ui, index.coerceIn(0, (ui.steps.size - 1).coerceAtLeast(0)))
                    if (ui.steps.isNotEmpty()) slideChannel.trySend(index)
                }
            )
            .addTo(disposables)
    }

    private fun show(context: WalkthroughContextUI, index: Int) {
        savedStateHandle[KEY_INDEX] = index
        mutablePageState.value = ViewState.Loaded(
            context = context,
            index = index,
            title = application.getString(R.string.w5),
            back = application.getString(R.string.w5),
            next = if (context.steps.isEmpty()) application.getString(R.string.w5) else context.getButtonLabel(application, index),
        )
    }

    fun onAgreeCheckChanged(step: WalkthroughStepUI, agreed: Boolean) {
        val loaded = mutablePageState.value as? ViewState.Loaded ?: return
        show(loaded.context.updateStep(step, agreed), loaded.index)
    }

    /** A step shown is marked as seen on the server. */
    fun onSlidePageSelected(index: Int) {
        val loaded = mutablePageState.value as? ViewState.Loaded ?: return
        val step = loaded.steps.getOrNull(index) ?: return
        show(loaded.context, index)
        markingSeen = markStepAsSeen.markAsSeen(step.step)
            .subscribeOn(Schedulers.io())
            .cache()
        markingSeen.subscribe(ViewModelCleanupAction(step, 2)) { Timber.w(it, "Marking step ${step.step.id} as seen failed") }
            .addTo(disposables)
    }

    fun onSkipClicked(index: Int) {
        val loaded = mutablePageState.value as? ViewState.Loaded ?: return
        val next = loaded.context.findNextSkippableIndex(index)
        if (next == null) finish(loaded) else slideChannel.trySend(next)
    }

    /** Next moves on once the step is agreed to; on the last step it ends the walkthrough. */
    fun onNextClicked(index: Int) {
        val loaded = mutablePageState.value as? ViewState.Loaded ?: return
        val step = loaded.steps.getOrNull(index)
        if (step != null && !step.isConfirmed) {
            effectChannel.trySend(CompletionState.Error(application.getString(R.string.w5)))
        } else if (index >= loaded.steps.lastIndex) {
            finish(loaded)
        } else {
            slideChannel.trySend(index + 1)
        }
    }

    private fun finish(loaded: ViewState.Loaded) {
        appEvents.onEvent(WALKTHROUGH_COMPLETED_EVENT)
        val deeplink = loaded.steps.lastOrNull()?.finishDeeplink
        markingSeen.onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { effectChannel.trySend(if (deeplink.isNullOrBlank()) CompletionState.Seen else CompletionState.Onboarded(deeplink)) }
            .addTo(disposables)
    }

    override fun onCleared() = disposables.clear()

    companion object {
        private const val KEY_INDEX = "walkthrough_index"
        private const val WALKTHROUGH_COMPLETED_EVENT = "walkthrough_completed"

        /** The server has the step as seen. */
        @JvmStatic
        fun onStepCompleted(step: WalkthroughStepUI) {
            Timber.d("Step %s marked as seen", step.step.id)
        }
    }
}

/** The collector of the page's effects, handing them to the page's callbacks and snackbar. */
internal fun completionCollector(
    onOnboarded: (String) -> Unit,
    onSeen: () -> Unit,
    snackbar: uk.co.valroro.compose.molecule.SnackbarHostStateWrapper,
): kotlinx.coroutines.flow.FlowCollector<WalkthroughEffect> = CompletionCollector(onOnboarded, onSeen, snackbar)

/** Starts the page's model: the walkthrough loads once the page is first shown. */
internal suspend fun screenEffect(model: WalkthroughViewModel) = WalkthroughStart(model)()

/** The walkthrough content for the model's page state. */
@androidx.compose.runtime.Composable
internal fun WalkthroughContent(
    modifier: androidx.compose.ui.Modifier,
    state: State<WalkthroughViewModel.ViewState>,
    snackbarHost: uk.co.valroro.compose.molecule.SnackbarHostStateWrapper,
    sideEffects: WalkthroughSideEffects,
) = renderWalkthrough(modifier = modifier, state = state, snackbarHostState = snackbarHost, sideEffects = sideEffects)
