package uk.co.valroro.feature.folder.domain

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/** One entry of a folder's content: a subfolder or an asset. */
sealed interface FolderEntity : WithEntityId

sealed interface FolderItem : FolderEntity

sealed interface AssetItem : FolderEntity
