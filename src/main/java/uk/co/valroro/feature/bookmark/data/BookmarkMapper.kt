/*
 * Turns one response page of saved items into a domain Page. Each item goes by its type string to
 * the post converter or to the folder mapper, and both get the paywall; folders also get the owned
 * products and the home navigation. The page's meta is mapped alongside for paging, and items of
 * any other type are dropped.
 */
package uk.co.valroro.feature.bookmark.data

import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.data.FolderMapper
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

class BookmarkMapper @Inject constructor(
    private val metaMapper: MetaDto.Mapper,
    private val postsConverter: PostsConverter,
    private val folderMapper: FolderMapper,
) {
    /** Posts and folders locked as the paywall and the owned products say; other types are left out. */
    fun map(
        dto: BookmarkApi.BookmarkListDto,
        paywall: Paywall,
        ownedProducts: OwnedProductsDto,
        homeNavigation: Configuration.Navigation,
    ): Page<Bookmark> = Page(
        dto.bookmarks.orEmpty().mapNotNull<BookmarkApi.SavedItemDto, Bookmark> { item ->
            when (item.type) {
                // Matched exactly against the raw name, so "Post" converts and "post" falls to
                // else; a Post item with no post body is dropped by mapNotNull.
                BookmarkType.POST.rawValue -> item.post?.let { postsConverter.convert(it, paywall) }
                BookmarkType.FOLDER.rawValue -> item.folder?.let { folderMapper.toFolder(it, paywall, ownedProducts, homeNavigation) }
                else -> null
            }
        },
        metaMapper.map(dto.meta)
    )
}
