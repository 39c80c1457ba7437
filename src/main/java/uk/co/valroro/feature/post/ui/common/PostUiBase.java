/*
 * An empty abstract base type with no members, so subclasses inherit only the type itself.
 */
package uk.co.valroro.feature.post.ui.common;

public abstract class PostUiBase {
}
