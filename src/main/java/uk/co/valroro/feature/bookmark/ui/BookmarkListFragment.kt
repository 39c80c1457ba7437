/*
 * Shows the saved items with two type chips. A chip change stores the chosen types in
 * BookmarkListViewModel, whose params reset the chips and pass the query to BookmarkViewModel,
 * whose paging data feeds the PageElementPagingAdapter. A row's key goes to open or remove; a
 * removal comes back through bookmarked, which shows a message and refreshes the list. The class
 * is abstract, so the nested Hilt entry point is the fragment to create.
 */
package uk.co.valroro.feature.bookmark.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.EnumSet
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.feature.bookmark.databinding.EmptyBookmarksPlaceholderBinding
import uk.co.valroro.feature.bookmark.databinding.FragmentBookmarkListBinding
import uk.co.valroro.lib.pagination.ConcreteStateAdapter
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction

/**
 * The saved posts and folders, page by page, of the types ticked (none: all). A row opens its post
 * or folder; a long press removes it from the saved items.
 */
abstract class BookmarkListFragment : Fragment() {

    /**
     * Injected by Hilt through the entry-point subclass; turns errors into snackbar text.
     */
    @Inject
    lateinit var errorMapper: ErrorMapper

    /**
     * Scoped to this fragment, so both view models outlive a configuration change.
     */
    private val listViewModel: BookmarkListViewModel by viewModels()
    private val bookmarkViewModel: BookmarkViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBookmarkListBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBookmarkListBinding.bind(view)
        val snackbars = Snackbars(view)
        binding.toolbar.setTitle(AppR.string.saved_items_title)
        val adapter = PageElementPagingAdapter<PageElement>(::open, ::remove)
        val list = binding.recyclerView
        list.layoutManager = LinearLayoutManager(view.context)
        // The presenter is IndexedFunction(12) applied to this view.
        @Suppress("UNCHECKED_CAST")
        val presenter = (IndexedFunction(12) as (View) -> Presenter)(view)
        // buildOnTop takes a LoadStateAdapterFactory receiver that returns a ConcatAdapter.
        // BookmarkCallbackDispatcher, holding the presenter and the paging adapter, is passed in
        // that shape, and the result becomes the list's adapter.
        @Suppress("UNCHECKED_CAST")
        list.adapter = adapter.buildOnTop(BookmarkCallbackDispatcher(0, presenter, adapter) as LoadStateAdapterFactory.() -> ConcatAdapter)
        // The type chips: posts, folders.
        val posts = binding.chipFirst.apply { isCheckable = true }
        val folders = binding.chipSecond.apply { isCheckable = true }
        // Rebuilds the set from both chips on any change; with none ticked the set is empty, which
        // asks for every type.
        val onTypes = { _: Any, _: Boolean ->
            val types = EnumSet.noneOf(BookmarkType::class.java)
            if (posts.isChecked) types += BookmarkType.POST
            if (folders.isChecked) types += BookmarkType.FOLDER
            listViewModel.onTypesChanged(types)
        }
        // Chip states are set before the listeners are attached, so restoring the saved types on
        // the first emission does not write them back.
        listViewModel.params.observe(viewLifecycleOwner) { params ->
            posts.isChecked = BookmarkType.POST in params.types
            folders.isChecked = BookmarkType.FOLDER in params.types
            posts.setOnCheckedChangeListener(onTypes)
            folders.setOnCheckedChangeListener(onTypes)
            bookmarkViewModel.setParams(params)
        }
        // submitData is tied to the view lifecycle, so loading stops when the view is destroyed.
        bookmarkViewModel.pagingData.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        // Only a failed refresh shows a snackbar; append and prepend failures are not reported
        // here.
        adapter.addLoadStateListener { states ->
            (states.refresh as? LoadState.Error)?.let { snackbars.showError(errorMapper.map(it.error)) }
        }
        // Only a flag of exactly false shows the removed message and refreshes the list; null
        // shows neither. Errors are shown separately.
        bookmarkViewModel.bookmarked.observe(viewLifecycleOwner) { event ->
            if (event.bookmarkedFlag == false) {
                snackbars.show(getString(AppR.string.saved_items_removed))
                adapter.refresh()
            }
            event.throwable?.let { snackbars.showError(errorMapper.map(it)) }
            // Runs for each event that carries an action, after any message.
            event.onConsumeAction?.invoke()
        }
    }

    /**
     * Other key types do nothing; a folder opens by its id under
     * ArchiveViewModel.archiveFolderIdKey.
     */
    private fun open(key: PageElement.Key) {
        when (key) {
            is PostKey -> findNavController().navigate(AppR.id.action_to_postDetails, PostDetailsFragment.buildArguments(key.post.id))
            is FolderKey -> findNavController().navigate(AppR.id.action_to_archiveFolderFragment, bundleOf(ArchiveViewModel.archiveFolderIdKey to key.folder.id))
        }
    }

    /**
     * Every row here is saved, so toggling unsaves it; the outcome comes back through bookmarked.
     */
    private fun remove(key: PageElement.Key) {
        when (key) {
            is PostKey -> bookmarkViewModel.toggleBookmark(key.post)
            is FolderKey -> bookmarkViewModel.toggleBookmark(key.folder)
        }
    }

    /** The list's load states: loading rows, a retry row when a further page fails, the placeholder card when nothing is saved. */
    class Presenter {
        companion object {
            /** The presenter of the list's [view] (IndexedFunction 12). */
            @JvmStatic
            fun fromView(view: View): Presenter = Presenter()
        }

        /**
         * Rows stack in the order given: a loading row above the items, then the empty
         * placeholder, the retry row and the refresh loading row; the factory's adapters decide
         * when each one shows.
         */
        fun bindLoadStates(adapter: PageElementPagingAdapter<*>, factory: LoadStateAdapterFactory): ConcatAdapter {
            val layouts = LayoutFactories()
            return ConcatAdapter(
                factory.createSourceLoadStateAdapter(layouts.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT)),
                adapter,
                factory.createAppendLoadStateAdapter(EmptyPlaceholder),
                factory.createStateAdapter(layouts.retryOnErrorLayout(adapter, ViewGroup.LayoutParams.WRAP_CONTENT)),
                factory.createRefreshLoadStateAdapter(layouts.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT)),
            )
        }
    }

    /** The placeholder card of an empty list. */
    private object EmptyPlaceholder : ConcreteStateAdapter.LayoutFactory {
        /**
         * Inflated without attaching, since RecyclerView adds the holder's view itself.
         */
        override fun create(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(EmptyBookmarksPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) = Unit
    }

    @AndroidEntryPoint
    class BookmarkListEmptyPoint : Hilt_BookmarkListFragment_BookmarkListEmptyPoint()
}
