package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.DigestEmailRequest
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedShareAction
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pagination.domain.Page

/**
 * The posts of one feed, page by page: the source the screen chose ([useSource]), else the wall named
 * by the [ARG_WALL] argument, else the wall the configuration's home navigation item names, else
 * every wall the account sees (the one-feed wall).
 */
@HiltViewModel
class WallFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getPosts: GetPosts,
    private val getConfiguration: GetConfiguration,
    private val wallItemFactory: WallItem.Factory,
    private val accountRepository: AccountRepository,
    private val hasScheduledPosts: HasScheduledPosts,
) : ViewModel() {

    private var source: GetPosts.Source? =
        savedStateHandle.get<String>(ARG_WALL)?.let { GetPosts.Source.Wall(it, SortType.RECENT) }

    /** Chooses the feed when the screen's arguments did not; call before reading [posts]. */
    fun useSource(source: GetPosts.Source?) {
        if (this.source == null) this.source = source
    }

    /** The failures of the cards' steps. */
    val message = MutableLiveData<SingleUseEvent<Throwable>>()

    private val disposables = CompositeDisposable()

    /** Whether the account has posts waiting for their time (the one-feed wall's "scheduled posts" button). */
    val scheduled: LiveData<Result<Boolean>> by lazy { MutableLiveData<Result<Boolean>>().also(::loadScheduled) }

    private fun loadScheduled(scheduled: MutableLiveData<Result<Boolean>>) {
        disposables += hasScheduledPosts.check(HasScheduledPosts.Filter(null), getPosts(GetPosts.Source.Scheduled))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { scheduled.value = Result.success(it) }, onError = {
                ImmersiveConsumer(22).invoke(it)
                scheduled.value = Result.failure(it)
            })
    }

    private val mutableEmailDigest = MutableLiveData<Boolean>()
    private val mutableDigestSubscribed = MutableLiveData<SingleUseEvent<Unit>>()
    private var digestDismissed = false

    /** Whether the wall offers the e-mail digest: the account does not get it, and did not put the offer off. */
    val emailDigest: LiveData<Boolean> by lazy {
        loadEmailDigest()
        mutableEmailDigest
    }

    private fun loadEmailDigest() {
        disposables += accountRepository.loadDigestEmailStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { mutableEmailDigest.value = !it.digestEnabled && !digestDismissed }, onError = {
                ImmersiveConsumer(21).invoke(it)
                mutableEmailDigest.value = false
            })
    }

    /** The wall was pulled: whether it has scheduled posts and offers the digest is read again. */
    fun reloadState() {
        loadScheduled(scheduled as MutableLiveData<Result<Boolean>>)
        loadEmailDigest()
    }

    /** The digest was turned on. */
    val digestSubscribed: LiveData<SingleUseEvent<Unit>> = mutableDigestSubscribed

    /** Turns the digest on, the other e-mails as they were. */
    fun subscribeToDigest() {
        disposables += accountRepository.loadDigestEmailStatus()
            .flatMap { accountRepository.updateDigestEmailStatus(DigestEmailRequest(emailsEnabled = it.emailsEnabled, digestEnabled = true)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                mutableEmailDigest.value = !it.digestEnabled
                mutableDigestSubscribed.value = SingleUseEvent(Unit)
            }, onError = {
                ImmersiveConsumer(23).invoke(it)
                message.value = SingleUseEvent(it)
            })
    }

    /** The offer is put off while this wall lives. */
    fun dismissDigest() {
        digestDismissed = true
        mutableEmailDigest.value = false
    }

    override fun onCleared() {
        disposables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    val posts: LiveData<PagingData<WallItem>> by lazy(ScheduledFeedShareAction(2, this, message) as () -> LiveData<PagingData<WallItem>>)

    private fun source(): Single<GetPosts.Source> =
        source?.let { Single.just(it) }
            ?: getConfiguration().firstOrError().map { configuration ->
                val wall = configuration.homeScreen.navigationItem.wallId?.takeIf(String::isNotBlank) ?: ONE_FEED_WALL
                GetPosts.Source.Wall(wall, SortType.RECENT)
            }

    companion object {
        /** The pages of the feed, their cards' failures going to [message]. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fillLiveData(viewModel: WallFeedViewModel, message: MutableLiveData<*>): LiveData<PagingData<WallItem>> =
            WallPostPagingSource.pages(viewModel.getPosts, viewModel.viewModelScope, BoundLambda(12, viewModel, message) as (Page<Post>) -> List<WallItem>) {
                viewModel.source()
            }

        /** A page of the feed's posts as cards; the failures of their steps go to [message]. */
        @JvmStatic
        fun onPageLoaded(viewModel: WallFeedViewModel, message: MutableLiveData<*>, page: Page<*>): List<WallItem> =
            WallPostPagingSource.mapPage(viewModel.wallItemFactory, message, page)

        /** The e-mail digest's state could not be read: the offer stays hidden; logged. */
        @JvmStatic
        fun onRefreshFailure(error: Throwable): Any {
            Timber.w(error, "e-mail digest state")
            return Unit
        }

        /** Whether the account has scheduled posts could not be read: logged. */
        @JvmStatic
        fun onLoadFailure(error: Throwable): Any {
            Timber.w(error, "scheduled posts")
            return Unit
        }

        /** The digest could not be turned on: logged (and told as the cards' failures are). */
        @JvmStatic
        fun onUpdateFailure(error: Throwable): Any {
            Timber.w(error, "e-mail digest")
            return Unit
        }

        const val ARG_WALL = "wall"
        const val ONE_FEED_WALL = "all"
    }
}
