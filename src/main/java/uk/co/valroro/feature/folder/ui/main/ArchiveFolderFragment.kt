/*
 * Shows an archive folder's feed and a toolbar with folders and bookmark controls, driven by two
 * view models. onCreate builds the feed presenter; onViewCreated then attaches its adapter, shows
 * the progress bar and starts observing folder results and page-refresh events. A successful
 * folder result hides progress and adds the folders item. Unless the folder hides bookmarks, it
 * also adds a checkbox bookmark item once and starts observing bookmark events. Bookmark load and
 * toggle results come back through the handlers, which set the checkbox's loading state and show
 * snackbars. The companion's invoke functions give static access to the private handlers.
 */
package uk.co.valroro.feature.folder.ui.main

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.folder.databinding.FragmentArchiveItemsBinding
import uk.co.valroro.feature.folder.databinding.MenuBookmarkItemBinding
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

/**
 * Abstract, so it is used through the EntryPoint subclass below, which is the class that receives
 * the injected fields.
 */
abstract class ArchiveFolderFragment : Fragment(R.layout.fragment_archive_items) {

    /*
     * External Parameters:
     */

    companion object {

        /**
         * Both keys are always written, so an omitted argument is stored as a null value rather
         * than left out of the bundle.
         */
        fun buildArguments(
            archiveFolderId: String? = null,
            archiveTag: String? = null
        ): Bundle {
            return bundleOf(
                "ARG_ARCHIVE_FOLDER_ID" to archiveFolderId,
                "ARG_ARCHIVE_TAG" to archiveTag
            )
        }

        /** The folders item opens the archive's root folder. */
        @JvmStatic
        fun invokeMenuItemClick(fragment: ArchiveFolderFragment, item: MenuItem): Boolean {
            // Both navigation arguments are null and the item argument is unused; returning true
            // marks the click as consumed.
            fragment.navigationHandler.navigateToArchiveFolder(null, null)
            return true
        }

        /* The view model observers. */

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun invokeFolderResult(fragment: ArchiveFolderFragment, result: Any): Any =
            // ArchiveObserverAdapter hands the Result boxed, as a kotlin.Result object; the cast unboxes it.
            fragment.handleFolderResult(result as Result<Folder>)

        /**
         * A null event is accepted: the handler still refreshes the presenter and only skips the
         * consume callback.
         */
        @JvmStatic
        fun invokeRefreshPage(fragment: ArchiveFolderFragment, event: ArchiveViewModel.OnRefreshPage?): Any =
            fragment.handleRefreshPage(event)

        @JvmStatic
        fun invokeBookmarked(fragment: ArchiveFolderFragment, event: BookmarkViewModel.OnBookmarked): Any =
            fragment.handleBookmarked(event)

        @JvmStatic
        fun invokeBookmarkLoaded(fragment: ArchiveFolderFragment, event: BookmarkViewModel.OnBookmarkLoaded): Any =
            fragment.handleBookmarkLoaded(event)
    }

    /*
     * Injected Properties:
     */

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var presenterFactory: FolderFeedPresenter.Factory

    /*
     * ViewModels:
     */

    private val archiveViewModel: ArchiveViewModel by viewModels()
    private val bookmarkViewModel: BookmarkViewModel by viewModels()

    /*
     * Properties:
     */

    private val binding by viewBinding(FragmentArchiveItemsBinding::bind)
    /**
     * Created in onCreate, so it outlives view recreation and exists before onViewCreated asks it
     * for an adapter.
     */
    private lateinit var folderFeedPresenter: FolderFeedPresenter
    /**
     * Errors are shown through this weak reference; viewSnackbars holds the same instance
     * strongly, so get() keeps returning it while that field is set.
     */
    private lateinit var snackbars: WeakReference<Snackbars>
    private var viewSnackbars: Snackbars? = null

    /*
     * Bookmark ActionView:
     */

    private lateinit var bookmarkMenuBinding: MenuBookmarkItemBinding

    private fun inflateBookmarkMenuBinding(): MenuBookmarkItemBinding {
        return MenuBookmarkItemBinding.inflate(layoutInflater)
    }

    /*
     * Functions:
     */

    private fun showError(throwable: Throwable) {
        // If the referent is gone, the error is dropped without a message; errorMapper turns the
        // throwable into the shown text.
        snackbars.get()?.showMessage(errorMapper.map(throwable))
    }

    /*
     * Bookmark MenuItem:
     */

    private fun addBookmarkMenuItem() {
        bookmarkMenuBinding = inflateBookmarkMenuBinding()
        val bookmarkCheckbox = bookmarkMenuBinding.checkbox
        val tint = ColorFamily.TopBar.getOrCreate(binding.root.context)
        // Order matters because ColorStateList uses the first matching entry: a checked box takes
        // the top bar's tint color, and an unchecked one its text color.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
        )
        val colors = intArrayOf(
            tint.tintColor,
            tint.textColor
        )
        bookmarkCheckbox.buttonTintList = ColorStateList(states, colors)
        // The spinner starts on and is cleared only by a bookmark event that carries a loaded
        // state or an error.
        bookmarkMenuBinding.loadingView.isLoading = true

        // The id R.id.menu_bookmark is how showFolder later finds this item, so it is not added
        // twice.
        val menuItem = binding.toolbar.menu.add(Menu.FIRST, R.id.menu_bookmark, Menu.NONE, uk.co.valroro.lib.resources.R.string.bookmark)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menuItem.actionView = bookmarkMenuBinding.root
    }

    /*
     * Creates or obtains the Folders Menu Item:
     */

    private fun getOrAddFolderMenuItem(): MenuItem {
        val menu = binding.toolbar.menu
        val existingItem = menu.findItem(R.id.menu_folders)
        // Returning the existing item stops repeated successful results from stacking duplicate
        // folders items.
        if (existingItem != null)
            return existingItem

        val menuItem = menu.add(Menu.NONE, R.id.menu_folders, Menu.NONE, uk.co.valroro.lib.resources.R.string.folders)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menuItem.setIcon(uk.co.valroro.lib.resources.R.drawable.ic_folders)
        menuItem.setOnMenuItemClickListener(ArchiveMenuClickListener(this, 0))
        return menuItem
    }

    /*
     * Decorations and Bookmarks:
     */

    private fun observeBookmarks() {
        // Called only together with addBookmarkMenuItem, so bookmarkMenuBinding is initialised
        // before either bookmark handler reads it.
        bookmarkViewModel.bookmarked.observe(viewLifecycleOwner, ArchiveObserverAdapter(this, 2)::invoke)
        bookmarkViewModel.bookmarkLoaded.observe(viewLifecycleOwner, ArchiveObserverAdapter(this, 3)::invoke)
    }

    private fun handleBookmarked(event: BookmarkViewModel.OnBookmarked) {
        // Compared with true because the flag is nullable; null and false show no confirmation. A
        // fresh Snackbars on the current view is used here instead of the stored one.
        if (event.bookmarkedFlag == true) {
            val post = ColorFamily.Post.getOrCreate(requireView().context)
            val text = getString(uk.co.valroro.lib.resources.R.string.bookmark_added)
            Snackbars(requireView()).showColored(
                requireView(),
                text,
                post.tintColor,
                post.textColor)
        }

        // On success this handler leaves the spinner running; only a throwable clears it here.
        event.throwable?.let { throwable ->
            bookmarkMenuBinding.loadingView.isLoading = false
            snackbars.get()?.showError(throwable)
        }

        event.onConsumeAction?.invoke()
    }

    private fun handleBookmarkLoaded(event: BookmarkViewModel.OnBookmarkLoaded) {
        val bookmarked = event.bookmarkedFlag
        val folderId = event.itemId

        // Both values are needed to bind; if either is null, the checkbox keeps its state and its
        // spinner unless a throwable follows.
        if (folderId != null && bookmarked != null) {
            bookmarkMenuBinding.loadingView.isLoading = false
            bindBookmarkCheckbox(folderId, bookmarked)
        }

        event.throwable?.let { throwable ->
            bookmarkMenuBinding.loadingView.isLoading = false
            snackbars.get()?.showError(throwable)
        }

        event.consumeAction?.invoke()
    }

    /*
     * ArchiveViewModel Observers:
     */

    private fun handleFolderResult(result: Result<Folder>) {
        // Hidden on both outcomes, so a failure does not leave progress showing.
        binding.progressBar.isGone = true
        result
            .onSuccess { folder ->
                getOrAddFolderMenuItem()
                showFolder(folder)
            }
            .onFailure { throwable ->
                showError(throwable)
            }
    }

    private fun handleRefreshPage(event: ArchiveViewModel.OnRefreshPage?) {
        folderFeedPresenter.refreshOnUnlock()
        event?.onConsume?.invoke()
    }

    /*
     * Bookmark API:
     */

    private fun bindBookmarkCheckbox(folderId: String, bookmarked: Boolean) {
        with(bookmarkMenuBinding.checkbox) {
            setOnCheckedChangeListener(null) // remove onCheckChangedListener before mutating state.
            isChecked = bookmarked
            // The listener is re-attached only after isChecked is set, so only user taps reach
            // onBookmarkToggled; otherwise binding a loaded state would immediately send a toggle.
            setOnCheckedChangeListener { button: CompoundButton, isBookmarked: Boolean ->
                onBookmarkToggled(folderId, button, isBookmarked)
            }
        }
    }

    private fun onBookmarkToggled(folderId: String, button: CompoundButton, isBookmarked: Boolean) {
        // The button and isBookmarked arguments are unused; only the folder id is passed to
        // toggleBookmark, and the spinner stays on until a result event clears it.
        bookmarkMenuBinding.loadingView.isLoading = true
        bookmarkViewModel.toggleBookmark(Folder(folderId))
    }

    /*
     * Data-Load:
     */

    private fun showFolder(folder: Folder) {
        bookmarkViewModel.loadBookmarked(folder)

        val findItem = binding.toolbar.menu.findItem(R.id.menu_bookmark)
        // Despite its name, bookmarked holds isBookmarkHidden. For example, with hidden false and
        // no existing item, the item is added and its observers registered; with hidden true, an
        // existing item is hidden and none is added. loadBookmarked runs in both cases.
        val bookmarked = folder.isBookmarkHidden
        findItem?.isVisible = !folder.isBookmarkHidden

        if(!bookmarked && findItem == null) {
            addBookmarkMenuItem()
            observeBookmarks()
        }
    }

    /*
     * Fragment Lifecycle:
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        folderFeedPresenter = presenterFactory.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new instance is made for each created view and stored both strongly and weakly.
        val createdSnackbars = Snackbars(view)
        viewSnackbars = createdSnackbars
        snackbars = WeakReference(createdSnackbars)

        // Setup Feed Adapter:
        binding.recyclerView.adapter = folderFeedPresenter.createAdapter()

        // Setup View-Model:
        archiveViewModel.folderResult.observe(viewLifecycleOwner, ArchiveObserverAdapter(this, 0)::invoke)
        // The number passed to ArchiveObserverAdapter tells the observers apart: folderResult uses
        // 0 and refreshPage 1, while observeBookmarks uses 2 and 3.
        archiveViewModel.refreshPage.observe(viewLifecycleOwner, ArchiveObserverAdapter(this, 1)::invoke)

        // Show Loading-Progress:
        binding.progressBar.isVisible = true
    }

    /**
     * Annotated for Hilt so that navigationHandler, errorMapper and presenterFactory are injected
     * before onCreate reads presenterFactory.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_ArchiveFolderFragment_EntryPoint()
}
