package uk.co.valroro.disciple.core.kernel.eventbus

/**
 * Events one part of the app tells the others about.
 */
sealed class InAppEvent {
    /** The user joined, left or changed a group; group lists need reloading. */
    object GroupInteraction : InAppEvent()
}
