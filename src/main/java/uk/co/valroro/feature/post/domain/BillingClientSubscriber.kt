package uk.co.valroro.feature.post.domain

/** A posts step that DelegatingFunction (music) 26 maps through; nothing implements it (no body exists). */
interface BillingClientSubscriber : (Any?) -> Any?
