package uk.co.valroro.feature.post.ui.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.CreatePost
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.pagination.domain.Page

/**
 * Sends a new post to the wall the screen's [PostOnWallArgs] name. Blank text is not sent;
 * [posted] gives the group posted to, [errors] why the server refused it.
 */
@HiltViewModel
class PostOnWallViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val createPost: CreatePost,
) : ViewModel() {

    private val args: PostOnWallArgs = requireNotNull(savedStateHandle[PostOnWallNavigation.ARGS])
    private val disposables = CompositeDisposable()
    private val mutableSending = MutableLiveData(false)
    private val mutablePosted = MutableLiveData<SingleUseEvent<String>>()
    private val mutableErrors = MutableLiveData<SingleUseEvent<Throwable>>()

    val sending: LiveData<Boolean> = mutableSending
    val posted: LiveData<SingleUseEvent<String>> = mutablePosted
    val errors: LiveData<SingleUseEvent<Throwable>> = mutableErrors

    fun submit(title: String, text: String) {
        if (text.isBlank() || mutableSending.value == true) return
        mutableSending.value = true
        disposables += createPost(args.groupKey, ModifyPostBody.Params(text = text, title = title.takeIf(String::isNotBlank)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mutableSending.value = false }
            .subscribeBy(
                onSuccess = { mutablePosted.value = SingleUseEvent(args.groupKey) },
                onError = { mutableErrors.value = SingleUseEvent(it) },
            )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /** What the composer offers: the groups to post in, and whether a post may be locked behind plans. */
    data class Options(val groups: List<Group>, val canLockPosts: Boolean)

    companion object {
        /**
         * The plans of [paywall] a new post in [group] can be locked behind, one switch each, on
         * when [saved] had it on. Only the group's admins lock posts; others get no switch.
         */
        @JvmStatic
        fun applyGroupPaywall(viewModel: PostOnWallViewModel, saved: TextSwitch.Group, group: Group, paywall: Paywall): List<TextSwitch> =
            if (group.userRole != UserRole.ADMIN) {
                emptyList()
            } else {
                paywall.plans.map { plan -> TextSwitch(plan.subscriptionId, plan.name, saved.switches[plan.subscriptionId]?.isChecked == true) }
            }

        /**
         * The groups of [groups] (the account's) that take new posts; locking posts needs the
         * paywall lock of [configuration] and an admin [account].
         */
        @JvmStatic
        fun onConfigurationLoaded(viewModel: PostOnWallViewModel, account: Account, groups: Page<*>, configuration: Configuration): Options =
            Options(
                groups.items.filterIsInstance<Group>().filter { it.postingEnabled },
                configuration.paywallLockEnabled && account.role == UserRole.ADMIN,
            )
    }
}
