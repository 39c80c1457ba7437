/*
 * Drives an archive folder screen. When the folder result gains an observer, it watches network
 * connectivity, pairs each state with the one before, and loads a folder on the first connected
 * state or when the connection returns. The folder comes from the saved folder id, else the saved
 * tag, else the home navigation in the configuration, whose id or tag is then written back to the
 * saved state. onFolderLoaded publishes a success result and feeds the folder into a paged list.
 * Opening a document resolves its URL redirect and publishes a one-shot event whose consume
 * callback clears it.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.analytics.FolderView
import uk.co.valroro.feature.folder.data.ActionDispatcher
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.PlayerStateCallback
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.domain.GetHomeScreenFolder_Factory
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.lib.rx.network.RxNetwork
import javax.inject.Inject

@HiltViewModel
class ArchiveViewModel @Inject constructor(
    private val network: RxNetwork,
    private val savedState: SavedStateHandle,
    private val repository: ArchiveRepository,
    private val analytics: AnalyticsClient,
    private val getConfiguration: GetConfiguration,
    private val redirectHeadRequest: RedirectHeadRequest,
) : ViewModel() {
    companion object {
        // ActionDispatcher's steps 18-20: each runs its function on the stream's value.
        @JvmStatic fun applyArchiveCallback(function: ArchiveCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyAssetsCallback(function: AssetsCallback, value: Any?): Any? = function.invoke(value)
        @JvmStatic fun applyPlayerStateCallback(function: PlayerStateCallback, value: Any?): Any? = function.invoke(value)

        /**
         * The saved-state keys that loadFolder reads. loadFromNavigation writes them, so later
         * loads go straight to the id or tag without reading the configuration again.
         */
        const val archiveTagKey = "ARG_ARCHIVE_TAG"
        const val archiveFolderIdKey = "ARG_ARCHIVE_FOLDER_ID"
        /**
         * Used as the PagingConfig page size, and passed on to UiAssetsSource through
         * config.pageSize.
         */
        private const val pageSize = 50

        /**
         * Builds a starting pair with no previous state, so true gives (null, true).
         */
        @JvmStatic
        fun initialConnection(isConnected: Boolean): Pair<Boolean?, Boolean> = null to isConnected

        @JvmStatic
        fun onConnectionState(pair: Pair<*, *>) {
            Timber.d("previouslyConnected: ${pair.first} isConnected: ${pair.second}")
        }

        /**
         * The cast is unchecked. It assumes the pair comes from the connectivity scan, with a
         * nullable Boolean first and a Boolean second.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applyConnection(viewModel: ArchiveViewModel, pair: Pair<*, *>): Maybe<Folder> =
            viewModel.loadIfConnected(pair as Pair<Boolean?, Boolean>)

        @JvmStatic
        fun applyResolve(viewModel: ArchiveViewModel, tag: String?, navigation: Configuration.Navigation): Single<Folder> =
            viewModel.loadFromNavigation(navigation, tag)

        /**
         * The resolved URL becomes the receiver of openPdf.
         */
        @JvmStatic
        fun handleRedirect(document: Asset.Document, viewModel: ArchiveViewModel, redirectedUrl: String): Any =
            with(viewModel) { redirectedUrl.openPdf(document) }

        @JvmStatic
        fun handleFolderLoaded(viewModel: ArchiveViewModel, folder: Folder): Any = viewModel.onFolderLoaded(folder)

        @JvmStatic
        fun onFolderError(viewModel: ArchiveViewModel, error: Throwable): Any = viewModel.sendFolderViewError(error)

        @JvmStatic
        fun trackFolder(viewModel: ArchiveViewModel, folder: Folder): Any = viewModel.sendFolderView(folder)

        @JvmStatic
        fun pagingLiveDataFor(viewModel: ArchiveViewModel, folder: Folder): LiveData<PagingData<UiFolderEntity>> =
            viewModel.pagingLiveDataFor(folder)

        @JvmStatic
        fun handlePdfError(viewModel: ArchiveViewModel, error: Throwable): Any = with(viewModel) { error.openPdfError() }

        /** The consumed open-document event (document or error) is cleared, so it is not delivered again. */
        @JvmStatic
        fun onPdfConsumed(viewModel: ArchiveViewModel): Any = viewModel.openPdfLiveData.setValue(null)

        /**
         * Dismissing clears the event in the same way as consuming it.
         */
        @JvmStatic
        fun handlePdfDismissed(viewModel: ArchiveViewModel): Any = viewModel.openPdfLiveData.setValue(null)
    }

    /**
     * Built directly from the repository and used only by loadFromNavigation.
     */
    private val getHomeScreenFolder = GetHomeScreenFolder_Factory.newInstance(repository)

    /**
     * Holds the current folder. Each new value switches pagedFolders to a fresh paging source.
     */
    private val folderLiveData = MutableLiveData<Folder>()

    /**
     * onActive runs when the first observer becomes active, and again after every time all
     * observers have gone and one returns. observeConnection drops the earlier subscription first,
     * so only one connectivity stream runs.
     */
    private val folderResultLiveData = object : MutableLiveData<Result<Folder>>() {
        override fun onActive() {
            observeConnection()
        }
    }

    val folderResult: MutableLiveData<Result<Folder>> = folderResultLiveData

    /**
     * switchMap stops observing the previous folder's paging LiveData once a new folder is posted.
     */
    private val pagedFoldersLiveData = folderLiveData.switchMap { folder -> ArchiveItemAction(this, 5).invoke(folder) as LiveData<PagingData<UiFolderEntity>> }
    val pagedFolders: LiveData<PagingData<UiFolderEntity>> = pagedFoldersLiveData

    private val openPdfLiveData = MutableLiveData<OnOpenPdf>()
    val openPdfState: MutableLiveData<OnOpenPdf> = openPdfLiveData

    private val refreshPageLiveData = MutableLiveData<OnRefreshPage>()
    val refreshPage: MutableLiveData<OnRefreshPage> = refreshPageLiveData

    /**
     * Null unless the screen arguments supplied it or loadFromNavigation stored it.
     */
    val archiveFolderId: String?
        get() = savedState[archiveFolderIdKey]

    private val archiveTag
        get() = savedState.get<String?>(archiveTagKey)

    private val disposables = CompositeDisposable()
    /**
     * Both start as already disposed, so the first dispose() call does nothing.
     */
    private var folderDisposable: Disposable = Disposables.disposed()
    private var pdfDisposable: Disposable = Disposables.disposed()

    @Suppress("UNCHECKED_CAST")
    private fun observeConnection() {
        // Without this dispose, each reactivation would add another stream, and each would load
        // the folder on reconnect.
        folderDisposable.dispose()
        folderDisposable = network.connectivity()
            .map(ActionDispatcher(PlayerStateCallback(0), 20) as Function<Boolean, Pair<Boolean?, Boolean>>)
            .scan(::combinePrevious)
            .doOnNext(::onConnectionState)
            .flatMapMaybe(ActionDispatcher(ArchiveCallback(this), 18) as Function<Pair<Boolean?, Boolean>, MaybeSource<Folder>>)
            .subscribeBy(
                onNext = ArchiveItemAction(this, 2)::invoke,
                onError = ArchiveItemAction(this, 1)::invoke,
            )
    }

    /**
     * The scan accumulator moves the last current state into first. Without a seed, the first pair
     * passes through unchanged. Example: (null, true), then false gives (true, false), then true
     * gives (false, true).
     */
    private fun combinePrevious(
        previous: Pair<Boolean?, Boolean>,
        current: Pair<Boolean?, Boolean>,
    ): Pair<Boolean?, Boolean> = previous.second to current.second


    // Loads on the first connected state and whenever the connection comes back.
    private fun loadIfConnected(pair: Pair<Boolean?, Boolean>): Maybe<Folder> {
        // (null, true) loads and (null, false) does nothing. (false, true) loads on reconnection.
        // (true, true) and any pair ending in false emit nothing.
        val previouslyConnected = pair.first
        val isConnected = pair.second

        return if (previouslyConnected == null) {
            if (isConnected) loadFolder().toMaybe() else Maybe.empty()
        } else if (!previouslyConnected && isConnected) {
            loadFolder().toMaybe()
        } else {
            Maybe.empty()
        }
    }

    private fun onFolderLoaded(folder: Folder) {
        // setValue must be called on the main thread. The success result is set before the folder
        // is posted to the paging chain.
        folderResultLiveData.value = Result.success(folder)
        postFolder(folder)
    }

    /**
     * Each call builds a new Pager. cachedIn(this) caches the pages in viewModelScope, so they
     * last until the ViewModel is cleared.
     */
    private fun pagingLiveDataFor(folder: Folder): LiveData<PagingData<UiFolderEntity>> = PagingConfig(pageSize)
        .let { config -> Pager(config) { UiAssetsSource(folder, repository, config.pageSize) } }
        .liveData
        .cachedIn(this)

    @Suppress("UNCHECKED_CAST")
    private fun loadFolder(): Single<Folder> {
        val folderId = archiveFolderId
        val tag = archiveTag

        // A folder id of "-1" counts as absent and falls through to the tag or home navigation.
        return if (folderId != null && folderId != "-1") {
            repository.fetchFolder(folderId.toString())
        } else {
            // A null or blank tag falls back to the first emitted configuration. firstOrError
            // fails the Single if the configuration stream completes without a value.
            val request = if (tag?.isNotBlank() == true) {
                repository.fetchTaggedFolder(tag)
            } else {
                getConfiguration()
                    .take(1)
                    .firstOrError()
                    .map(Configuration::homeNavigation)
                    .flatMap(ActionDispatcher(AssetsCallback(0, this, tag), 19) as Function<Configuration.Navigation, SingleSource<Folder>>)
            }

            // The after-success action is attached only to the tag and home-navigation requests,
            // not to the direct fetch by id.
            request.doAfterSuccess { folder -> ArchiveItemAction(this, 3).invoke(folder) }
        }
    }

    // Resolves the folder from the home navigation and remembers the resolved keys.
    private fun loadFromNavigation(
        navigation: Configuration.Navigation,
        tag: String?,
    ): Single<Folder> {
        // A non-blank folder id wins over the tag, and only one saved-state key is written. Both
        // raw values, even blank ones, still go to getHomeScreenFolder.
        val navigationFolderId = navigation.folderIdValue
        val navigationTag = navigation.tagValue

        when {
            navigationFolderId?.isNotBlank() == true -> savedState[archiveFolderIdKey] = navigationFolderId
            navigationTag?.isNotBlank() == true -> savedState[archiveTagKey] = navigationTag
        }
        return getHomeScreenFolder(navigationFolderId, navigationTag)
    }

    private fun postFolder(folder: Folder) {
        folderLiveData.value = folder
    }

    private fun sendFolderView(folder: Folder) {
        analytics.send(FolderView(folder.id))
    }

    private fun sendFolderViewError(error: Throwable) {
        folderResultLiveData.value = Result.failure(error)
    }

    fun openDocument(document: Asset.Document) {
        // Cancelling the earlier resolve means only the latest document's result is published.
        pdfDisposable.dispose()
        pdfDisposable = redirectHeadRequest.resolve(document.fileUrl)
            .subscribeBy(
                onSuccess = ArchiveAssetSource(document, this)::invoke,
                onError = ArchiveItemAction(this, 4)::invoke,
            )
    }

    /**
     * The receiver is the redirected URL. onConsume clears the event once the screen has handled
     * it.
     */
    private fun String.openPdf(document: Asset.Document) {
        openPdfLiveData.value = OnOpenPdf(
            document = document,
            redirectedUrl = this,
            onConsume = ArchiveViewModelSupplier(this@ArchiveViewModel, 1)::invoke,
        )
    }

    /**
     * Publishes an error event in place of a document, with the same clearing callback.
     */
    private fun Throwable.openPdfError() {
        openPdfLiveData.value = OnOpenPdf(
            throwable = this,
            onConsume = ArchiveViewModelSupplier(this@ArchiveViewModel, 0)::invoke,
        )
    }

    @VisibleForTesting
    public override fun onCleared() {
        // clear() disposes the tracked subscriptions but keeps the container usable. The two
        // single subscriptions are disposed separately because they are not added to it.
        disposables.clear()
        pdfDisposable.dispose()
        folderDisposable.dispose()
    }

    /**
     * An event carries either a document with its redirected URL or a throwable. The other fields
     * stay null.
     */
    data class OnOpenPdf(
        val document: Asset.Document? = null,
        val redirectedUrl: String? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    data class OnRefreshPage(val onConsume: (() -> Unit)? = null)
}
