package uk.co.valroro.feature.post.ui.common

/** The keyboard's state as ValueLambda 3 receives it; the first commit names the class and calls none of its members. */
class KeyboardInfo
