package uk.co.valroro.feature.sticker.domain

import uk.co.valroro.feature.image.domain.Image

/** One sticker of a pack, sent in a comment in place of text. */
data class Sticker(val id: Long, val image: Image?)
