/*
 * Maps one upstream value to the next step, and kind chooses both how value is cast and which
 * slots are read. Kinds 0 and 1 call ArchiveRepository with a Folder or a Throwable. Kind 2 calls
 * GetFolderMediaItems with a FolderDtoResponse plus the string, paywall and owned products held in
 * first, second and third. Any other kind turns a MediaBrowser into a Completable. Each kind needs
 * the slots it reads to hold the right types, or a cast throws ClassCastException.
 */
package callbacks

import android.os.Bundle
import androidx.media3.session.MediaBrowser
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import uk.co.valroro.feature.folder.data.ActionDispatcher
import uk.co.valroro.feature.folder.data.ArchiveRepository
import uk.co.valroro.feature.folder.data.FolderDtoResponse
import uk.co.valroro.feature.folder.data.FolderItemsCallback
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * A loaded result carried on (ActionDispatcher 4: the archive folder by its id; 6: the root folder
 * after a failed tag; 14: the folder's tracks as media items; 26: a browser's children played).
 */
class ResultCallback(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val first: Any? = null,
    @JvmField val second: Any? = null,
    @JvmField val third: Any? = null,
) : (Any?) -> Any? {
    /**
     * Only the branch picked by kind runs, so the slots of the other branches may stay null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as Folder).let { ArchiveRepository.folderById(owner as ArchiveRepository, it.id, it) }
        1 -> ArchiveRepository.fallbackFolder(owner as ArchiveRepository, value as Throwable)
        // first, second and third are cast in that order: String, Paywall, OwnedProductsDto.
        2 -> GetFolderMediaItems.loadFolderTracks(owner as GetFolderMediaItems, first as String, second as Paywall, third as OwnedProductsDto, value as FolderDtoResponse)
        else -> (owner as MediaBrowserController).createChildrenSingle(value as MediaBrowser, first as String, third as Bundle)
            .flatMapCompletable(ActionDispatcher(FolderItemsCallback(1, owner!!, value, second), 27) as Function<List<*>, CompletableSource>)
    }
}
