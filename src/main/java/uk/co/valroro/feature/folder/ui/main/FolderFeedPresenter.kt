/*
 * Drives a fragment's folder feed. It builds a RecyclerView adapter stack (a header, a loading
 * row, and per-folder rows of paged items with their load-state rows) and feeds it from
 * ArchiveViewModel's LiveData through the fragment's view lifecycle owner. Clicks on folders and
 * assets first check the item's premium status: free items open, while paid ones show the in-app
 * purchase dialog or the paywall. A successful paywall result calls refreshOnUnlock, which runs
 * cleanupCallback. createAdapter points that callback at the paging adapter's refresh and replaces
 * it when the view is destroyed. Instances come from Factory, and createAdapter needs the
 * fragment's view to exist.
 */
package uk.co.valroro.feature.folder.ui.main

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.feature.folder.data.AssetFile
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.media.MediaViewActivity
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createForFragment
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.ConcreteStateAdapter
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

/**
 * The constructor is private, so instances are built only through Factory.create, which supplies
 * every dependency from the fragment's injection scope.
 */
class FolderFeedPresenter private constructor(
    private val fragment: Fragment,
    private val navigationHandler: INavigationHandler,
    private val openDeeplink: OpenDeeplink,
    private val urlNavAction: UrlNavAction,
    private val errorMapper: ErrorMapper,
    private val folderPlayerNavigation: FolderPlayerNavigation
) {

    private val paywallNavigation = fragment.createForFragment()
    /**
     * The fragment-scoped ArchiveViewModel is resolved lazily, only when the viewModel getter is
     * first read.
     */
    private val viewModelLazy = fragment.viewModels<ArchiveViewModel>()
    /**
     * This callback is what refreshOnUnlock runs. It is a no-op until createAdapter sets it to
     * refresh the current paging adapter, and it is swapped again when the view lifecycle reaches
     * onDestroy.
     */
    private var cleanupCallback: () -> Unit = { noOpUnit() }

    private val viewModel: ArchiveViewModel
        get() = viewModelLazy.value

    /**
     * Opens the folder if it is free, otherwise shows the in-app purchase dialog
     * or the paywall and refreshes the folder data once it was unlocked.
     *
     * @param folder a folder to open
     */
    private fun maybeOpenFolder(folder: Folder) {
        when (val premiumStatus = folder.premiumStatus) {
            PremiumStatus.Free -> navigateToFolder(folder)
            is PremiumStatus.InAppPurchase -> BuyInAppProductDialogExt.show(
                fragment,
                premiumStatus.productId,
                FolderPresenterSupplier(this, 1)::invoke,
            )
            is PremiumStatus.Subscription -> paywallNavigation.launch(
                PaywallNavigation.Args(
                    PaywallNavigation.SourceType.FOLDER,
                    PaywallNavigation.SourceId.FOLDER,
                    premiumStatus.plans
                )
            ) { result ->
                if (result is PaywallNavigation.Result.Success) {
                    // Only a Success result refreshes the feed. Any other paywall result leaves
                    // the folder locked and the list unchanged.
                    refreshOnUnlock()
                }
            }
        }
    }

    /**
     * Refresh state when unlock action was performed
     */
    fun refreshOnUnlock() {
        // The result depends on which createAdapter call last set cleanupCallback. Calling this
        // before createAdapter does nothing.
        cleanupCallback.invoke()
    }

    /**
     * Images and videos need the paging adapter because the viewer is built from the items already
     * loaded. Documents go through the view model, whose openPdfState answer arrives later in
     * handlePdfOpen. An article is titled with its name, else its title, else an empty string.
     */
    private fun openAsset(asset: Asset, pagingDataAdapter: PagingDataAdapter<UiFolderEntity, *>) {
        when (asset) {
            is Asset.Image -> openMediaViewer(asset, pagingDataAdapter)
            is Asset.Video -> openMediaViewer(asset, pagingDataAdapter)
            is Asset.Document -> viewModel.openDocument(asset)
            is Asset.Track -> openTrack(asset)
            is Asset.Article ->
                navigationHandler.navigateToArticle(
                    asset.articleId,
                    asset.name ?: asset.title.orEmpty(),
                    asset.displayUrl
                )
        }
    }

    private fun navigateToFolder(folder: Folder) {
        val url = folder.url
        // The branches are checked in order, so a relative path is deep-linked even when openInApp
        // is true. For example, "/a" goes to openDeeplink, while a blank or null url opens the
        // archive folder by id.
        when {
            url.isNullOrBlank() -> {
                navigationHandler.navigateToArchiveFolder(folder.id, folder.name)
            }
            url.startsWith("/") -> {
                openDeeplink.open(url)
            }
            folder.openInApp -> {
                navigationHandler.navigateToWebUrl(
                    url,
                    true,
                    false,
                    true
                )
            }
            else -> {
                // Any other absolute URL is handed to urlNavAction with the hosting activity. An
                // Error result shows its string resource in a snackbar, and only while the
                // fragment still has a view.
                when (val result = urlNavAction.navigate(url, fragment.requireActivity())) {
                    is UrlNavAction.NavResult.OK -> Unit
                    is UrlNavAction.NavResult.Error -> {
                        fragment.view?.let { Snackbars(it).showError(fragment.getString(result.code)) }
                    }
                }
            }
        }
    }

    private fun openTrack(track: Asset.Track) {
        // The player is started for the folder the view model currently shows, with its id turned
        // into a string, and the tapped track's id.
        val activity = fragment.requireActivity()
        activity
            .startActivity(
                folderPlayerNavigation.createFolderIntent(
                    activity,
                    viewModel.archiveFolderId.toString(),
                    track.id
                )
            )
    }

    private fun openMediaViewer(asset: Asset, pagingDataAdapter: PagingDataAdapter<UiFolderEntity, *>) {
        // Only pages already loaded into the adapter are seen here. Folder rows are dropped, so
        // the viewer can page through the folder's loaded assets only.
        val features = pagingDataAdapter.snapshot().items.mapNotNull {
            when (it) {
                is UiFolder -> null
                is UiAsset -> it.asset
            }
        }
        // If the tapped asset is not among the loaded items, nothing opens.
        if (features.indexOf(asset) < 0) {
            return
        }
        // Videos are matched by fileId and images by id. Both are compared against each media
        // item's fileId below.
        val currentItem: Any = when (asset) {
            is Asset.Video -> asset.fileId
            is Asset.Image -> asset.id
            else -> 0
        }
        // Premium assets are left out of the viewer, so positions refer to the filtered list. For
        // example, loaded assets [A premium, B, C] with C tapped give items [B, C] and position 1.
        val items = features.mapNotNull { feature ->
            if (!feature.isPremium) {
                with(MediaItemExt) { feature.toMediaItem() }
            } else {
                null
            }
        }
        // When no item matches, indexOfFirst returns -1, and this clamps it to 0 so the viewer
        // opens on its first item.
        val position = items.indexOfFirst { item ->
            item.fileId == currentItem
        }.coerceAtLeast(0)

        MediaViewActivity.start(
            fragment.requireActivity(),
            items,
            position
        )
    }

    private fun openDocument(document: Asset.Document, redirectUrl: String) {
        val context = fragment.requireContext()
        val applicationContext = context.applicationContext

        // A local copy of the document is preferred. The redirect URL is used only when that file
        // does not exist.
        val documentFile = AssetFile.getFile(document, context)
        val uri = if (documentFile.exists()) {
            val packageName = context.packageName
            // A FileProvider content URI is needed to share a private file with another app. The
            // authority "<packageName>.provider" must match the provider declared for the app.
            FileProvider.getUriForFile(
                applicationContext,
                "$packageName.provider",
                documentFile
            )
        } else {
            Uri.parse(redirectUrl)
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, PDF_MIME_TYPE)
            // The read grant lets whichever app is chosen read the content URI. Without it, the
            // local-file case would not open.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // A chooser is shown so the user picks the PDF app for each document.
        fragment.startActivity(
            Intent.createChooser(
                intent,
                fragment.getString(R.string.open_document_with)
            )
        )
    }

    /**
     * Call this only once the fragment's view exists: it reads viewLifecycleOwner and
     * requireContext. Each call builds a new adapter stack and points cleanupCallback at that
     * stack's paging adapter.
     */
    fun createAdapter(
        hideTitle: Boolean = false,
        onPagingAdapter: (PagingDataAdapter<*, *>) -> Unit = { ignoreAdapterStatic(it) }
    ): RecyclerView.Adapter<*> {
        // One paging adapter is shared by every folder content row that buildItemsAdapter creates
        // below.
        val pagingDataAdapter = UiFolderEntityAdapter(
            onFolderClick = ::maybeOpenFolder,
            onAssetClick = ::onAssetSelected
        )

        val viewTypeLayoutMap = LayoutFactories()
        val themeFamily = ColorFamily.Wall.getOrCreate(fragment.requireContext())

        // The callback captures this call's paging adapter, so an unlock reloads the items that
        // were just built.
        cleanupCallback = { resetAdapterStatic(pagingDataAdapter) }
        val folderContentAdapter =
            FolderContentAdapter { folder ->
                buildItemsAdapter(onPagingAdapter, pagingDataAdapter, this, viewTypeLayoutMap, folder)
            }.apply {
                // Saved scroll state is held back until submitData's listener sees every load
                // finish and switches the policy to ALLOW. Restoring earlier would apply to a list
                // that is still empty.
                stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT
            }

        val folderHeaderAdapter = FolderHeaderAdapter().apply {
            titleHidden = hideTitle
        }
        // All three observers use the view lifecycle owner, so they stop with the view and are
        // added again on the next createAdapter.
        fragment.viewLifecycleOwner.also { owner ->
            viewModel.openPdfState.observe(owner) { result -> handlePdfOpen(this, result) }
            viewModel.folderResult.observe(
                owner,
                Observer { result: Result<Folder> -> ArchiveAssetSource(3, folderHeaderAdapter, folderContentAdapter).invoke(result) }
            )
            viewModel.pagedFolders
                .observe(
                    owner,
                    Observer { pagingData -> submitData(pagingDataAdapter, owner, folderContentAdapter, pagingData) }
                )
        }.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // After the view is destroyed, refreshOnUnlock no longer reaches this stack's
                // adapter.
                cleanupCallback = { `FolderFeedPresenter$prepareAdapter$6`.noOp() }
            }
        })

        // The header comes first, then the loading row and the folder content rows.
        return ConcatAdapter(
            folderHeaderAdapter,
            pagingDataAdapter.buildWithStateAdapter(
                folderContentAdapter,
                themeFamily,
                viewTypeLayoutMap
            )
        )
    }

    private fun onAssetSelected(
        asset: Asset,
        pagingDataAdapter: PagingDataAdapter<UiFolderEntity, *>
    ) {
        // This follows the same premium routing as maybeOpenFolder, except that a free asset opens
        // directly with the paging adapter it came from.
        when (val premiumStatus = asset.premiumStatus) {
            PremiumStatus.Free -> openAsset(asset, pagingDataAdapter)
            is PremiumStatus.InAppPurchase -> BuyInAppProductDialogExt.show(
                fragment,
                premiumStatus.productId,
                FolderPresenterSupplier(this, 0)::invoke,
            )
            is PremiumStatus.Subscription -> paywallNavigation.launch(
                PaywallNavigation.Args(
                    PaywallNavigation.SourceType.FOLDER,
                    PaywallNavigation.SourceId.FOLDER,
                    premiumStatus.plans
                )
            ) { result ->
                if (result is PaywallNavigation.Result.Success) {
                    refreshOnUnlock()
                }
            }
        }
    }

    private fun onOpenPdf(result: ArchiveViewModel.OnOpenPdf?) {
        // requireView is reached only from the openPdfState observer, which is bound to the view
        // lifecycle owner, so a view exists while it fires.
        val view = fragment.requireView()
        handleOpenPdf(view, result)
    }

    private fun handleOpenPdf(view: View, result: ArchiveViewModel.OnOpenPdf?) {
        // A null event is ignored and not consumed.
        if (result == null) {
            return
        }
        val consumeCallback = result.onConsume
        val asset = result.document
        val url = result.redirectedUrl
        // The document opens only when both the document and its redirect URL are present. An
        // error, if any, is shown separately, so one event can do both.
        if (asset != null && url != null) {
            openDocument(asset, url)
        }
        result.throwable?.let { error ->
            showError(view, error)
        }
        // onConsume runs last, whatever the event held.
        consumeCallback?.invoke()
    }

    private fun showError(view: View, throwable: Throwable) {
        // ErrorMapper turns the throwable into the message shown in the snackbar.
        Snackbars(view).showError(
            errorMapper.map(throwable)
        )
    }

    private fun decorate(
        adapter: PagingDataAdapter<*, *>,
        injector: LayoutFactories
    ): ConcatAdapter {
        // The buildOnTop lambda runs with the factory as its receiver. Its result is cast to
        // ConcatAdapter, which this method returns.
        return adapter.buildOnTop { ArchiveAssetSource(2, this@FolderFeedPresenter, injector).invoke(this) as ConcatAdapter }
    }

    private fun LoadStateAdapterFactory.decorateWith(injector: LayoutFactories): ConcatAdapter =
        run {
            // The view's context is used here, so this may run only while the fragment has a view.
            val themeFamily = ColorFamily.Wall.getOrCreate(fragment.requireView().context)
            // The empty-state row shows the folder_empty text and is stretched to full height by
            // bindEmptyView.
            val headerFooterLayout = injector.emptyBindingLayout(
                R.string.folder_empty,
                themeFamily,
                { bindEmptyView(it) }
            )

            // The retry row wraps its content height and maps errors through errorMapper for
            // display.
            val o = injector.retryOnErrorLayout(
                pagingDataAdapter,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                themeFamily,
                errorMapper::map
            )
            // The rows are ordered as source load-state row, then refresh load-state (empty) row,
            // then the paged items.
            ConcatAdapter(
                createSourceLoadStateAdapter(o),
                createRefreshLoadStateAdapter(headerFooterLayout),
                pagingDataAdapter
            )
        }

    private fun UiFolderEntityAdapter.buildWithStateAdapter(
        folderContentAdapter: FolderContentAdapter,
        themeFamily: ColorFamily,
        injector: LayoutFactories
    ): ConcatAdapter {
        val wrappedFolderContentAdapter = folderContentAdapter
        // The loading row wraps its content height.
        val loadLayout = injector.loadingLayout(layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT, themeFamily)
        // isLoadingState decides when the loading row shows.
        val stateAdapter = ConcreteStateAdapter({ loadState -> isLoadingState(loadState) }, loadLayout)
        return ConcatAdapter(stateAdapter, wrappedFolderContentAdapter)
            .also {
                // The paging adapter's load states are passed on through ContentStateCallback to
                // this stateAdapter. Each call adds one more listener.
                addLoadStateListener { ContentStateCallback(stateAdapter, 0).invoke(it) }
            }
    }

    /**
     * Being FragmentScoped, there is one Factory per fragment component. Each create call still
     * returns a new presenter.
     */
    @FragmentScoped
    class Factory @Inject constructor(
        private val fragment: Fragment,
        private val navigationHandler: INavigationHandler,
        private val openDeeplink: OpenDeeplink,
        private val urlNavAction: UrlNavAction,
        private val errorMapper: ErrorMapper,
        private val folderPlayerNavigation: FolderPlayerNavigation
    ) {
        fun create(): FolderFeedPresenter {
            return FolderFeedPresenter(
                fragment = fragment,
                navigationHandler = navigationHandler,
                openDeeplink = openDeeplink,
                urlNavAction = urlNavAction,
                errorMapper = errorMapper,
                folderPlayerNavigation = folderPlayerNavigation
            )
        }
    }

    companion object {

        /**
         * The data is submitted against the owner's lifecycle, so loading stops with it. The cast
         * is unchecked: pagingData must actually hold UiFolderEntity items.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun submitData(
            adapter: UiFolderEntityAdapter,
            owner: LifecycleOwner,
            folderContentAdapter: FolderContentAdapter,
            pagingData: PagingData<*>
        ) {
            adapter.submitData(
                owner.lifecycle,
                pagingData as PagingData<UiFolderEntity>
            )
            // Restores the scroll state only after every load has finished
            val listener = object : Function1<CombinedLoadStates, Unit> {

                override fun invoke(loadState: CombinedLoadStates) {
                    // Error and NotLoading both pass this check. For example, refresh NotLoading
                    // with append Loading keeps waiting, while a failed refresh with nothing else
                    // loading restores the scroll state.
                    if (loadState.append !is LoadState.Loading &&
                        loadState.prepend !is LoadState.Loading &&
                        loadState.refresh !is LoadState.Loading
                    ) {
                        // The listener removes itself, so it fires once per submitData call.
                        adapter.removeLoadStateListener(this)
                        folderContentAdapter.stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                    }
                }
            }
            adapter.addLoadStateListener(listener)
        }

        /**
         * This single MIME type is used for every document intent, local file or redirect URL
         * alike.
         */
        private const val PDF_MIME_TYPE = "application/pdf"

        /** The initial unlock refresh: nothing to refresh before createAdapter. */
        @JvmStatic
        fun noOpUnit(): Any = Unit

        /** createAdapter's default onPagingAdapter: callers that need no paging adapter ignore it. */
        @JvmStatic
        fun ignoreAdapterStatic(adapter: PagingDataAdapter<*, *>) = Unit

        /**
         * The empty-state root is made as tall as its parent, so the message fills the list area.
         */
        @JvmStatic
        fun bindEmptyView(binding: PaginationListEmptyBinding) {
            binding.root.updateLayoutParams {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        /** The loading row shows only while the refresh is loading. */
        @JvmStatic
        fun isLoadingState(loadState: LoadState): Boolean = loadState is LoadState.Loading

        /** The unlock refreshes after an in-app purchase (of a folder, of an item). */
        @JvmStatic
        fun onRefreshRequested(presenter: FolderFeedPresenter): Any = presenter.refreshOnUnlock()

        /**
         * This does the same as onRefreshRequested: it calls refreshOnUnlock.
         */
        @JvmStatic
        fun onCleanupRequested(presenter: FolderFeedPresenter): Any = presenter.refreshOnUnlock()

        /** The unlock refresh while the view lives: reloads the paged items. */
        @JvmStatic
        fun resetAdapterStatic(adapter: UiFolderEntityAdapter) = adapter.refresh()

        /** A folder's content row: the paged items with their load-state rows. */
        @JvmStatic
        fun buildItemsAdapter(
            onPagingAdapter: Function1<*, *>,
            adapter: UiFolderEntityAdapter,
            presenter: FolderFeedPresenter,
            layouts: LayoutFactories,
            folder: Folder
        ): RecyclerView.Adapter<*> {
            // This runs each time a folder row builds its adapter, handing the caller the shared
            // paging adapter. The unchecked cast requires a function that accepts a
            // PagingDataAdapter.
            @Suppress("UNCHECKED_CAST")
            (onPagingAdapter as (PagingDataAdapter<*, *>) -> Unit)(adapter)
            // The decorated stack is wrapped once more in a ConcatAdapter.
            return ConcatAdapter(presenter.decorate(adapter, layouts))
        }

        /**
         * Only success updates the views: the folder goes to the header and content adapters as a
         * one-item list. A failure is ignored, and the Result is returned unchanged.
         */
        @JvmStatic
        fun onFolderResult(header: FolderHeaderAdapter, content: FolderContentAdapter, result: Any): Any =
            // ArchiveAssetSource hands the Result boxed, as a kotlin.Result object; the cast unboxes it.
            (result as Result<*>).onSuccess { folder ->
                header.submitList(listOf(folder as Folder))
                content.submitList(listOf(folder))
            }

        /**
         * This calls the private decorateWith extension through the presenter receiver, so the
         * result depends on that presenter's fragment view and errorMapper.
         */
        @JvmStatic
        fun decorateOnTop(presenter: FolderFeedPresenter, layouts: LayoutFactories, factory: LoadStateAdapterFactory): ConcatAdapter =
            with(presenter) { factory.decorateWith(layouts) }

        /**
         * Only the refresh state drives the loading row; append and prepend states are ignored.
         * Unit is returned as Any.
         */
        @JvmStatic
        fun onLoadStatesChanged(stateAdapter: ConcreteStateAdapter, loadStates: CombinedLoadStates): Any {
            stateAdapter.loadState = loadStates.refresh
            return Unit
        }

        /** The open-document observer: opens the document or shows the error, then consumes the event. */
        @JvmStatic
        fun handlePdfOpen(presenter: FolderFeedPresenter, result: ArchiveViewModel.OnOpenPdf?) = presenter.onOpenPdf(result)
    }
}
