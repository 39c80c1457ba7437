package uk.co.valroro.feature.search.ui

import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.domain.Folder

/** Where a search tab without a navigation handler of its own goes: through the search screen's. */
class SearchNavigation(private val navigationHandler: INavigationHandler) {

    /** Opens [folder] in the archive. */
    fun openFolder(folder: Folder) = navigationHandler.navigateToArchiveFolder(folder.id, folder.name)

    companion object {
        @JvmStatic
        fun openFolder(navigation: SearchNavigation, folder: Folder): Any = navigation.openFolder(folder)
    }
}
