/*
 * Holds the invite screen's state: the title and link model, the copy button state, snackbar text,
 * errors and a stream of share texts. The link is fetched lazily: copyButtonState's onActive calls
 * fetchInviteLink whenever it gains an active observer. The fetch sets LOADING, then on success
 * copies the link into the model and sets COPY, or on failure posts the error and sets RETRY.
 * onCopyRequested gates both copy and share on that state, and subscriptions live in disposables
 * until onCleared.
 */
package uk.co.valroro.feature.invite.ui

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.analytics.AnalyticsClient

@HiltViewModel
class InviteFragmentVM @Inject constructor(
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val analyticsClient: AnalyticsClient
) : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    /** One-time errors shown to the user [errors] */
    val errors = MutableLiveData<Throwable>()
    val toastMessage = MutableLiveData<String>()
    val inviteModel = MutableLiveData<InviteModel>()
    /**
     * onActive runs each time active observers go from none to one, for example each time the
     * fragment's view is started again, so the link is fetched again then too.
     */
    val copyButtonState = object : MutableLiveData<InviteCopyButtonState>() {
        override fun onActive() {
            fetchInviteLink()
        }
    }

    /**
     * No replay: share texts emitted while nothing is subscribed are lost.
     */
    val shareRequests = PublishSubject.create<String>()

    init {
        InviteModel()
        // The link stays empty until a fetch succeeds.
        inviteModel.value = InviteModel(
            title = application.getString(uk.co.valroro.lib.resources.R.string.H4),
            link = ""
        )
        copyButtonState.value = InviteCopyButtonState.COPY
    }

    /**
     * The clip text is the current inviteModel's link, or empty if none is set; if the clipboard
     * service is missing, nothing is copied but the message and analytics event are still sent.
     */
    fun copyToClipboardAndShowToast(model: InviteModel) {
        val clipboard =
            application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(
            ClipData.newPlainText(
                application.getString(uk.co.valroro.lib.resources.R.string.I4),
                inviteModel.value?.link ?: ""
            )
        )
        toastMessage.postValue(application.getString(uk.co.valroro.lib.resources.R.string.D4))
        analyticsClient.send(InviteLinkCopy())
    }

    fun fetchInviteLink() {
        // This uses setValue, so it must run on the main thread; the callers here are onActive and
        // button clicks.
        copyButtonState.value = InviteCopyButtonState.LOADING
        disposables += accountRepository.getReferralInviteLink()
            .subscribeBy(
                {
                    errors.postValue(it)
                    copyButtonState.postValue(InviteCopyButtonState.RETRY)
                },
                { accountInvite ->
                    inviteModel.postValue((inviteModel.value ?: InviteModel()).copy(link = accountInvite.inviteLink?.url ?: ""))
                    copyButtonState.postValue(InviteCopyButtonState.COPY)
                }
            )
    }

    fun onShareRequested(model: InviteModel) {
        // The share text is built from a format string, with another string and the model's link
        // as its two arguments.
        val inviteLink = application.getString(
            uk.co.valroro.lib.resources.R.string.lb,
            application.getString(uk.co.valroro.lib.resources.R.string.n),
            model.link
        )
        shareRequests.onNext(inviteLink)
        analyticsClient.send(InviteLinkShare())
    }

    fun onCopyRequested(onCopy: (InviteModel) -> Unit) {
        // A null state counts as COPY; LOADING falls into the error branch.
        when (copyButtonState.value ?: InviteCopyButtonState.COPY) {
            InviteCopyButtonState.COPY -> {
                onCopy.invoke(inviteModel.value ?: InviteModel())
            }
            InviteCopyButtonState.RETRY -> {
                fetchInviteLink()
            }
            else -> {
                errors.postValue(IllegalStateException(application.getString(uk.co.valroro.lib.resources.R.string.V4)))
            }
        }
    }
}
