package uk.co.valroro.feature.folder.domain

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.folder.data.ArchiveRepository

/**
 * The folder the home screen's navigation names: by its folder id, else by its tag, else the
 * archive's root folder.
 */
class GetHomeScreenFolder @Inject constructor(
    private val repository: ArchiveRepository,
) {
    operator fun invoke(folderId: String?, tag: String?): Single<Folder> = when {
        folderId?.isNotBlank() == true -> repository.fetchFolder(folderId)
        tag?.isNotBlank() == true -> repository.fetchTaggedFolder(tag)
        else -> repository.fetchArchiveFolder()
    }
}
