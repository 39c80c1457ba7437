/*
 * Declares a boolean check that callers invoke like a function.
 */
package uk.co.valroro.feature.configuration.domain

/**
 * Tells whether QA debug options are enabled.
 */
interface QaDebugOptionsEnabled {
    operator fun invoke(): Boolean
}
