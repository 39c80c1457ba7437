package uk.co.valroro.feature.post.domain

/** A conversion step that DelegatingFunction (music) 27 and 28 map through; nothing implements it (no body exists). */
interface PostConverterFunction : (Any?) -> Any?
