/*
 * Wraps a group id string in its own type, inlined where possible.
 */
package uk.co.valroro.feature.group.ui

@JvmInline
value class GroupKey(val value: String)
