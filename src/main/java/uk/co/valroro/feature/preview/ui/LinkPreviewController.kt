package uk.co.valroro.feature.preview.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedShareAction
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.ui.Snackbars

/**
 * A composer's link card: the preview of the first web address typed in the watched fields
 * ([watch]), shown in [card] once the server has read the page. Closing the card hides it until
 * another address is typed.
 */
class LinkPreviewController(
    fragment: Fragment,
    private val card: LinkPreviewCard,
    snackbars: Snackbars,
) {
    private val viewModel by fragment.viewModels<PreviewViewModel>()

    init {
        card.isVisible = false
        card.setOnCloseClicked { onPreviewEvent(this, Unit) }
        @Suppress("UNCHECKED_CAST")
        viewModel.state.observe(fragment.viewLifecycleOwner, BoundLambda(17, this, snackbars) as (PreviewViewModel.State) -> Unit)
    }

    /** Previews the first web address of [fields], read together, as they change. */
    fun watch(vararg fields: EditText) {
        val update = ScheduledFeedShareAction(5, { fields.joinToString(" ") { it.text } }, viewModel)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                update.invoke()
            }
        }
        fields.forEach { it.addTextChangedListener(watcher) }
    }

    companion object {
        /** The card's close. */
        @JvmStatic
        fun onPreviewEvent(controller: LinkPreviewController, event: Unit) = controller.viewModel.dismiss()

        @JvmStatic
        fun onPreviewState(controller: LinkPreviewController, snackbars: Snackbars, state: PreviewViewModel.State) {
            val preview = renderState(state)
            controller.card.isVisible = preview != null
            preview?.let(controller.card::setPreview)
            state.error?.let {
                snackbars.showError(it)
                controller.viewModel.dismiss()
            }
        }

        /** The preview the card shows in [state]: none while loading, after an error or once closed. */
        @JvmStatic
        fun renderState(state: PreviewViewModel.State): LinkPreview? = state.preview?.takeUnless { state.dismissed }
    }

    @HiltViewModel
    class PreviewViewModel @Inject constructor(private val getLinkPreview: GetLinkPreview) : ViewModel() {

        /** The address previewed, its preview when read, whether the card was closed, why it could not be read. */
        data class State(
            val url: String? = null,
            val preview: LinkPreview? = null,
            val dismissed: Boolean = false,
            val error: Throwable? = null,
        )

        private val texts = PublishSubject.create<String>()
        private val disposables = CompositeDisposable()
        private val mutableState = MutableLiveData(State())
        val state: LiveData<State> = mutableState

        init {
            // The address once typing pauses; a new address replaces the preview asked for before.
            disposables += texts.map { URL.find(it)?.value.orEmpty() }
                .debounce(TYPING_PAUSE_MS, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMapSingle { url ->
                    if (url.isEmpty()) Single.just(State())
                    else getLinkPreview(url).subscribeOn(Schedulers.io()).map { State(url, it) }.onErrorReturn { State(url, error = it) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mutableState.value = it }
        }

        fun setText(text: String) = texts.onNext(text)

        fun dismiss() {
            mutableState.value = mutableState.value?.copy(dismissed = true, error = null)
        }

        override fun onCleared() = disposables.dispose()

        companion object {
            private const val TYPING_PAUSE_MS = 400L
            private val URL = Regex("https?://\\S+", RegexOption.IGNORE_CASE)

            /** The view model is given the text [callback] reads now (the watched fields'). */
            @JvmStatic
            fun runCallback(callback: Function0<*>, viewModel: PreviewViewModel): Any = viewModel.setText(callback().toString())
        }
    }
}
