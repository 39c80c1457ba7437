package uk.co.valroro.feature.post.domain

/** A query step that DelegatingFunction (music) 16 and 17 map through; nothing implements it (no body exists). */
interface PostsQuery : (Any?) -> Any?
