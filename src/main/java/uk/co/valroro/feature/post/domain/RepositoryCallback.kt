package uk.co.valroro.feature.post.domain

/** A posts step that DelegatingFunction (music) 21, 23 and 25 map through; nothing implements it (no body exists). */
interface RepositoryCallback : (Any?) -> Any?
