/*
 * Loads pages of a folder's contents for Paging 3 through RxJava. Each load turns its key into a
 * search key, asks the archive repository for a page, and maps that page into UI entries keyed by
 * the page meta's next key. A null or blank key searches by the containing folder's id, and any
 * other key is passed on as a URL. Inside premium folders, asset names and folder images are
 * stripped before wrapping. The source keeps the last key as its refresh key and keeps a running
 * count of loaded items, which becomes each page's itemsBefore.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import io.reactivex.functions.Function
import uk.co.valroro.feature.folder.data.ActionDispatcher
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.SearchAssets
import uk.co.valroro.feature.folder.data.SearchFolders
import uk.co.valroro.feature.folder.data.SearchKey
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.AssetItem
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.domain.FolderEntity
import uk.co.valroro.feature.folder.domain.FolderItem
import uk.co.valroro.lib.pagination.domain.Page

internal class UiAssetsSource(
    private val containingFolder: Folder,
    private val archiveRepository: ArchiveRepository,
    private val pageSize: Int
) : RxPagingSource<String, UiFolderEntity>() {

    /**
     * Set by each load before its search runs. A blank key is stored as null, which makes a
     * refresh start again from the folder's id.
     */
    private var query: String? = null

    // Running count of loaded items, reported as itemsBefore of the next page
    private var itemsLoaded = 0

    companion object {
        /** ActionDispatcher 21: a loaded page as the pager's result. */
        @JvmStatic
        fun applyAssetsCallback(function: AssetsCallback, value: Any?): Any? = function.invoke(value)

        /** The loaded page as the pager's result: the entries of the page, keyed by the next page's URL. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handlePage(source: UiAssetsSource, query: String?, page: Page<*>): LoadResult<String, UiFolderEntity> =
            buildPage(source, query, page as Page<FolderEntity>)

        private fun buildPage(
            source: UiAssetsSource,
            query: String?,
            page: Page<FolderEntity>
        ): LoadResult<String, UiFolderEntity> {
            val meta = page.meta
            // The counter adds raw page items, including any later dropped by a failed cast. For
            // example, two pages of 20 give itemsBefore 0, then 20, and leave the counter at 40.
            val itemsBefore = source.itemsLoaded
            source.itemsLoaded = page.items.size + itemsBefore
            val result = mutableListOf<UiFolderEntity>()
            page.items.forEach {
                val uiFolderEntity = when (it) {
                    is AssetItem -> {
                        // Premium folders hide asset names. An AssetItem that is not an Asset
                        // becomes null and is skipped.
                        val asset = if (source.containingFolder.isPremium) {
                            (it as? Asset)?.withoutName()
                        } else {
                            it as? Asset
                        }
                        asset?.let { UiAsset(it, source.containingFolder.viewType) }
                    }
                    is FolderItem -> {
                        // Premium folders drop cover images and thumbnails from nested folders.
                        val folder = if (source.containingFolder.isPremium) {
                            (it as? Folder)?.copy(coverImage = null, thumbnail = null)
                        } else {
                            it as? Folder
                        }
                        folder?.let {
                            UiFolder(folder, source.containingFolder.viewType)
                        }
                    }
                }

                // Null entries are left out, so data can hold fewer entries than page.items.
                uiFolderEntity?.let { result.add(it) }
            }

            // With prevKey null, paging only appends forward. A null nextKey from the meta ends
            // the list.
            return LoadResult.Page(
                data = result,
                prevKey = null,
                nextKey = meta.nextKey,
                itemsBefore = itemsBefore,
                itemsAfter = LoadResult.Page.COUNT_UNDEFINED
            )
        }

        /**
         * Wraps an AssetsCallback for this source and key in an ActionDispatcher, then casts it to
         * the Rx Function that map expects.
         */
        @Suppress("UNCHECKED_CAST")
        private fun toLoadResult(
            source: UiAssetsSource,
            query: String?,
        ): Function<Page<FolderEntity>, LoadResult<String, UiFolderEntity>> =
            ActionDispatcher(AssetsCallback(1, source, query), 21) as Function<Page<FolderEntity>, LoadResult<String, UiFolderEntity>>

        /**
         * Turns a failed search into an error result, so the Single still succeeds and the pager
         * shows the error instead of the stream failing.
         */
        private fun toErrorResult(it: Throwable): LoadResult<String, UiFolderEntity> = LoadResult.Error(it)
    }

    private fun loadPageSingle(params: LoadParams<String>): Single<LoadResult<String, UiFolderEntity>> {
        val key = params.key
        val searchKey = key.toSearchKey()

        this.query = if (key.isNullOrBlank()) null else key

        return archiveRepository.searchFolders(searchKey)
            .map(toLoadResult(this, key))
            .onErrorReturn(::toErrorResult)
    }

    /**
     * Picks one of four search keys. containsFolders chooses folder or asset search, and a null or
     * blank key chooses the id over the URL. For example, a folder of folders with a null key
     * gives SearchFolders.Id(containingFolder.id, pageSize).
     */
    private fun String?.toSearchKey(): SearchKey {
        return if (containingFolder.containsFolders) {
            if (this.isNullOrBlank()) {
                SearchFolders.Id(containingFolder.id, pageSize)
            } else {
                SearchFolders.Url(this, pageSize)
            }
        } else {
            if (this.isNullOrBlank()) {
                SearchAssets.Id(containingFolder.id, pageSize)
            } else {
                SearchAssets.Url(this, pageSize)
            }
        }
    }

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, UiFolderEntity>> {
        return loadPageSingle(params)
    }

    /**
     * Ignores the anchor position. A refresh reloads the most recently requested page, or the
     * first page if that key was blank.
     */
    override fun getRefreshKey(state: PagingState<String, UiFolderEntity>): String? {
        return query
    }
}
