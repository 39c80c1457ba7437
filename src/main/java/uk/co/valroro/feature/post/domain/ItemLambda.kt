package uk.co.valroro.feature.post.domain

/** A posts step that DelegatingFunction (music) 19 maps through; nothing implements it (no body exists). */
interface ItemLambda : (Any?) -> Any?
