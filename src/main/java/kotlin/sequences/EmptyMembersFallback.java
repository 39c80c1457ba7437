package kotlin.sequences;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.group.domain.FriendsWithTotalCount;

/**
 * Merged no-argument lambdas: `kind` picks the body. Only the kinds the app builds are here.
 */
public final class EmptyMembersFallback implements Function0 {
    public final int kind;

    public EmptyMembersFallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            default:
                // 0: the empty member list GroupsRepository answers a 404 with.
                return FriendsWithTotalCount.Companion.empty();
        }
    }
}
