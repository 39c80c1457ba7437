package uk.co.valroro.feature.folder.data

import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image

/** What every asset of the archive holds, whatever its kind: its id, its name and its picture. */
class ArchiveItem(val id: String, val name: String?, val image: Image?) {

    /** Reads an asset's id, name and picture; an asset without an id is no item. */
    class Mapper @Inject constructor(private val imageMapper: ImageMapper) {
        fun map(dto: AssetDto): ArchiveItem? = dto.id?.let { ArchiveItem(it, dto.name, dto.image?.let(imageMapper::map)) }
    }
}
