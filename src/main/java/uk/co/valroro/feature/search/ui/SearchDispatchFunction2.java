/*
 * A Function0 that holds two untyped values and uses variant to pick a call when invoked. Variant
 * 0 runs SearchNavigation.openFolder(first, second); any other value runs
 * SubSearchGroupsViewModel.search(first, second).
 */
package uk.co.valroro.feature.search.ui;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.folder.domain.Folder;

public final class SearchDispatchFunction2 implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    public SearchDispatchFunction2(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Casts happen only inside invoke, so a wrongly typed first or second fails with
        // ClassCastException when invoked, not when constructed.
        switch (this.variant) {
            case 0:
                return SearchNavigation.openFolder((SearchNavigation) this.first, (Folder) this.second);
            default:
                return SubSearchEventsFragment.SubSearchGroupsViewModel.search((String) this.first, (SubSearchEventsFragment.SubSearchGroupsViewModel) this.second);
        }
    }
}
