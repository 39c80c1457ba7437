package lesson

/** A lesson step that DelegatingFunction (music) 2 and 4 map through; nothing implements it (no body exists). */
interface LessonViewModel : (Any?) -> Any?
