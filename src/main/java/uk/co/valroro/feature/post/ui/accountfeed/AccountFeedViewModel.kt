/*
 * Keeps the signed-in account's profile state for its screen. It subscribes to the account stream
 * on an IO thread and passes each value back on the main thread toward account. It loads the
 * custom fields with their values toward customFields, and builds a paged list of the account's
 * own posts. Whenever the posts lambda runs, it takes only the stream's first account and turns
 * that account's id into an author source. Every Rx subscription goes into one CompositeDisposable
 * that onCleared clears, and loadCustomFields adds a new subscription each time it is called.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.paywall.data.PostsFunction
import uk.co.valroro.feature.member.ui.groupInfo.ConsumerAdapter
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.create.ProcessingPosts
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page

/** The signed-in account the profile tab shows above its posts. */
@HiltViewModel
class AccountFeedViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val configuration: GetConfiguration,
    private val accountRepository: AccountRepository,
    observeAccount: ObserveAccount,
    private val fileUpload: FileUpload,
    private val onAvatarUpload: OnAvatarUpload,
    private val application: Application,
    private val customFieldFactory: WidgetCustomField.Factory,
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
    private val processingPosts: ProcessingPosts,
) : ViewModel() {

    /**
     * Holds every subscription made in init and in loadCustomFields, so that clearing it in
     * onCleared stops all of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds a Result, so a failure and a loaded account can travel through the same LiveData.
     * onUploadStatusChanged also writes a success here.
     */
    private val mutableAccount = MutableLiveData<Result<Account>>()

    val account: LiveData<Result<Account>> = mutableAccount

    /**
     * Has no initial value, so observers of customFields receive nothing until a list is set.
     */
    private val mutableFields = MutableLiveData<List<WidgetCustomField.Data>>()

    /** The account's custom fields with the values it gave. */
    val customFields: LiveData<List<WidgetCustomField.Data>> = mutableFields

    /** The failures of the cards' steps. */
    val message = MutableLiveData<SingleUseEvent<Throwable>>()

    /** The posts the account wrote. */
    @Suppress("UNCHECKED_CAST")
    val posts: LiveData<PagingData<WallItem>> =
        WallPostPagingSource.pages(getPosts, viewModelScope, BoundLambda(13, wallItemFactory, message) as (Page<Post>) -> List<WallItem>) { observeAccount().firstOrError().map { GetPosts.Source.Author(it.id) } }

    /** The badge whose dialog is open; [badge] null while none is. */
    data class OnShowBadge(val badge: Badge?) {
        companion object {
            @JvmStatic
            fun defaultValue(): OnShowBadge = OnShowBadge(null)
        }
    }

    /**
     * Built with a value at construction, so any observer receives the closed state at once.
     */
    val showBadge: LiveData<OnShowBadge> = MutableLiveData(OnShowBadge.defaultValue())

    /**
     * Runs once per view model. It starts the account subscription first, then the first fields
     * load, which gets PostsFunction(21) as its error handler instead of the default 22.
     */
    init {
        // subscribeOn moves the stream's work to the IO scheduler. observeOn brings each value
        // back to the main thread, where LiveData values may be set.
        disposables += observeAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter(AccountFeedCallback(mutableAccount, 0), 27) as Consumer<Any?>, ConsumerAdapter(AccountFeedCallback(mutableAccount, 1), 29) as Consumer<Any?>)
        loadCustomFields(PostsFunction(21))
    }

    /** [onError] logs a failure: the first load's, or a refresh's. */
    fun loadCustomFields(onError: PostsFunction = PostsFunction(22)) {
        // Each call starts an independent load, so a second call while one is in flight leaves
        // both running. The map sits above observeOn, so the factory builds the widget data on the
        // IO thread.
        disposables += accountRepository.loadCustomUserFieldsWithValues()
            .map { (fields, values) -> customFieldFactory.create(fields, values) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter(AccountFeedCallback(mutableFields, 2), 28) as Consumer<Any?>) { onError.invoke(it) }
    }

    /**
     * clear() disposes every held subscription, so no callback writes LiveData after the view
     * model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        // PageFunction 10 and 11: nothing creates them.
        /** An avatar upload's progress: the account shows again as it now is. */
        @JvmStatic
        fun onUploadStatusChanged(viewModel: AccountFeedViewModel, account: Account, status: UploadFileStatus): Any {
            // Wraps the account in a success Result. setValue throws if this is called off the
            // main thread.
            viewModel.mutableAccount.value = Result.success(account)
            return Unit
        }

        /** The custom fields loaded from [source] are shown. */
        @JvmStatic
        fun onListLoaded(source: Observable<*>, viewModel: AccountFeedViewModel, fields: List<*>): Any {
            // filterIsInstance keeps only WidgetCustomField.Data entries; for example, a list of
            // three items with one of another type shows two fields. source is returned as it came
            // in.
            viewModel.mutableFields.value = fields.filterIsInstance<WidgetCustomField.Data>()
            return source
        }

        // A failed load of the custom fields leaves them as they were (PostsFunction 21 and 22).
        @JvmStatic
        fun onLoadError(error: Throwable): Any {
            // Logs at warning level with the throwable attached.
            Timber.w(error, "Custom fields")
            return Unit
        }

        @JvmStatic
        fun onRefreshError(error: Throwable): Any {
            Timber.w(error, "Custom fields refresh")
            return Unit
        }

        // ConsumerAdapter's steps (27 to 29): the account, the custom fields, the account's failure.
        @JvmStatic fun onFeedLoaded(callback: AccountFeedCallback, value: Any?) { callback.invoke(value) }
        @JvmStatic fun onFeedRefreshed(callback: AccountFeedCallback, value: Any?) { callback.invoke(value) }
        @JvmStatic fun onFeedError(callback: AccountFeedCallback, value: Any?) { callback.invoke(value) }

        /** The Rx consumer of ConsumerDispatcher (7) hands each value to the Kotlin function it wraps. */
        @JvmStatic
        fun acceptFeedItem(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }
    }
}
