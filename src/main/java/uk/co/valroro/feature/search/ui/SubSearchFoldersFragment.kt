package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory
import uk.co.valroro.lib.pageelement.PageElement

/** The folders tab of the search screen: the folders found, each opening in the archive. */
internal class SubSearchFoldersFragment : Hilt_SubSearchFoldersFragment() {

    override val viewModel by viewModels<SubSearchFoldersViewModel>()

    override fun open(item: Any) {
        item as Folder
        SearchDispatchFunction2(0, SearchNavigation((requireParentFragment() as SearchFragment).navigationHandler), item).invoke()
    }

    @HiltViewModel
    class SubSearchFoldersViewModel @Inject constructor(
        application: Application,
        factory: FolderPageElementFactory.Factory,
        private val search: NetworkSearchFolders,
        savedStateHandle: SavedStateHandle,
    ) : SubSearchFragment.TabViewModel(application) {
        private val elements = factory.create()

        override fun load(query: String, filter: GroupFilter?): Single<List<PageElement>> =
            search.searchFolders(query, LIMIT).map { page -> page.items.map(elements::create) }
    }
}
