package uk.co.valroro.feature.mention.ui

/** A step that DelegatingFunction (music) 3, 7 and 8 map through; nothing implements it (no body exists). */
interface PostsViewModel : (Any?) -> Any?
