package uk.co.valroro.feature.lms.data

/** A step that DelegatingFunction (music) 5 maps through; nothing implements it (no body exists). */
interface LessonRepository : (Any?) -> Any?
