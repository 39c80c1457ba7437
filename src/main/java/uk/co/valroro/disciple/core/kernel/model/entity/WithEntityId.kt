package uk.co.valroro.disciple.core.kernel.model.entity

/**
 * An entity of a list, told apart from the others by its string id.
 */
interface WithEntityId {
    val id: String
}
