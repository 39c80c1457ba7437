package uk.co.valroro.feature.search.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.folder.data.FolderDto
import uk.co.valroro.lib.pagination.data.MetaDto

/** The folders whose name matches a search, with the page's meta. */
class SearchFoldersDto(
    @SerializedName("folders") val folders: List<FolderDto>? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
)
