/*
 * Builds one text row per folder found, keyed by the folder and its id, with a placeholder icon.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.theme.ThemeDrawables

/** Folder rows of the search results: the folder's name after a placeholder. */
class FolderPageElementFactory(private val padding: Int, private val drawables: ThemeDrawables) {

    /**
     * A folder with no name shows an empty row, and the drawable is fetched each time the row
     * binds.
     */
    fun create(folder: Folder): PageElement =
        TextPageElement(ItemKey(folder, folder.id), folder.name.orEmpty(), padding) { drawables.family.placeholder }

    class Factory @Inject constructor(private val application: Application, private val drawables: ThemeDrawables) {
        fun create() = FolderPageElementFactory(rowPadding(application), drawables)
    }
}
