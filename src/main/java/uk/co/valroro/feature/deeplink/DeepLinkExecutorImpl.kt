package uk.co.valroro.feature.deeplink

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

/**
 * Opens a post only once the server has returned it, a group once GetGroup has found it, and a
 * user as the own profile when the id is the signed-in account's, else as that user's feed. A
 * lookup that fails is logged and opens nothing. Pending lookups end with the owner's lifecycle.
 * The executor does not read openInApp: every type it opens has a screen in the app.
 */
class DeepLinkExecutorImpl(
    lifecycleOwner: LifecycleOwner,
    private val getGroup: GetGroup,
    private val postsService: Provider<PostsServiceRetrofit>,
    private val observeAccount: ObserveAccount,
) : DeepLinkExecutor {

    private val disposables = CompositeDisposable()

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear()
        })
    }

    override fun execute(navigation: DeepLinkNavigation, openInApp: Boolean, deepLinkArguments: DeepLinkArguments) {
        // Signing in with a password is the startup screen's; the home has nothing to open for it.
        if (deepLinkArguments.type == DeepLinkRequestType.LOGIN_PASSWORD) return
        val id = deepLinkArguments.id ?: return
        when (deepLinkArguments.type) {
            DeepLinkRequestType.POST -> postsService.get().getPost(id)
                .map { onPostResponse(this, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = onLookupError, onSuccess = navigation::navigateToPostDetails)
                .addTo(disposables)
            DeepLinkRequestType.GROUP -> getGroup.execute(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = onLookupError, onSuccess = { navigation.navigateToGroup(id) })
                .addTo(disposables)
            DeepLinkRequestType.USER -> observeAccount()
                .take(1)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = onAccountError, onSuccess = { account -> navigateForAccount(navigation, id, account) })
                .addTo(disposables)
            DeepLinkRequestType.EVENT -> navigation.navigateToEvent(id)
            DeepLinkRequestType.APP_LINK -> navigation.navigateToAppLink(id)
            DeepLinkRequestType.LOGIN_PASSWORD -> Unit
        }
    }

    private fun navigateForAccount(navigation: DeepLinkNavigation, userId: String, account: Account) {
        if (account.id == userId) navigation.navigateToProfile() else navigation.navigateToFriendFeed(userId, null)
    }

    @Suppress("UNCHECKED_CAST")
    private val onLookupError = IndexedFunction(24) as (Throwable) -> Unit

    @Suppress("UNCHECKED_CAST")
    private val onAccountError = IndexedFunction(25) as (Throwable) -> Unit

    companion object {
        /** A post or group the link names could not be found (IndexedFunction 24). */
        @JvmStatic
        fun onError(error: Throwable): Any {
            Timber.e(error, "Failed to open deep link")
            return Unit
        }

        /** The signed-in account, which a user's link is compared with, could not be read (IndexedFunction 25). */
        @JvmStatic
        fun onFailure(error: Throwable): Any {
            Timber.e(error, "Failed to open deep link: no account")
            return Unit
        }

        /** The id of the post the server returned for the link (DeleteAccountDispatchFunction 11). */
        @JvmStatic
        fun onPostResponse(executor: DeepLinkExecutorImpl, response: PostResponseDto): String =
            response.data.id.toString()
    }
}
