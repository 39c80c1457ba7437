/*
 * Semantics block that casts its single argument to a SemanticsPropertyReceiver and hands it, with
 * the captured label, to one of three helpers chosen by kind.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Semantics lambda that applies a captured string to a {@link SemanticsPropertyReceiver},
 * selected by {@link #kind}.
 */
public final class SemanticsPropertyLambda implements Function1<Object, Object> {

    public static final int KIND_CONTENT_DESCRIPTION = 0;
    public static final int KIND_SEMANTICS_LABEL = 1;

    public final int kind;
    public final String label;

    public SemanticsPropertyLambda(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object payload) {
        // The cast runs before the switch, so any argument that is not a receiver throws
        // ClassCastException for every kind. Kinds other than 0 and 1 reach semanticsTextWrapper.
        SemanticsPropertyReceiver root = (SemanticsPropertyReceiver) payload;
        switch (kind) {
            case KIND_CONTENT_DESCRIPTION:
                return RemoteImageKt.applyContentDescription(label, root);
            case KIND_SEMANTICS_LABEL:
                return TextFieldScope.semanticsLabelWrapper(label, root);
            default:
                return TextFieldScope.semanticsTextWrapper(label, root);
        }
    }
}
