/*
 * Holds one sticker pack: its id, title, description, status string, a thumbnail sticker and a
 * mutable list of its stickers.
 */
package uk.co.valroro.feature.sticker.domain

data class StickerPack(
        val id: Long,
        val title: String,
        val description: String,
        val status: String,
        val thumbnail: Sticker,
        val stickers: ArrayList<Sticker>
)
