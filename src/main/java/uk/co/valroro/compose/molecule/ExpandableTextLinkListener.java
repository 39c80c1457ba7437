/*
 * Adapts a Function0 to Compose's LinkInteractionListener. Each link click passes the stored
 * action, together with the clicked LinkAnnotation, to ExpandableTextKt.handleLinkClick.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import kotlin.jvm.functions.Function0;

public final class ExpandableTextLinkListener implements LinkInteractionListener {
    public final Function0 action;

    public ExpandableTextLinkListener(Function0 action) {
        this.action = action;
    }

    @Override // androidx.compose.ui.text.LinkInteractionListener
    public final void onClick(LinkAnnotation linkAnnotation) {
        ExpandableTextKt.handleLinkClick(this.action, linkAnnotation);
    }
}
