package uk.co.valroro.feature.configuration.domain

/**
 * True in the companion app, which serves many communities and lets the user choose one.
 */
interface IsCompanionApp : () -> Boolean
