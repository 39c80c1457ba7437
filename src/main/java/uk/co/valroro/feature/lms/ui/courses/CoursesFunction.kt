package uk.co.valroro.feature.lms.ui.courses

/** A step that DelegatingFunction (music) 14 and 20 map through; nothing implements it (no body exists). */
interface CoursesFunction : (Any?) -> Any?
