/*
 * A Function0 that holds one list and, when invoked, passes it to a SearchViewModel method picked
 * by variant. Values 0 to 5 pick listResult through listRows, and any other value picks
 * listContent.
 */
package uk.co.valroro.feature.search.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SearchViewModelThunk implements Function0 {
    public final int variant;
    public final List list;

    public SearchViewModelThunk(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The list is passed as it was given when constructed and is never copied or checked here.
        // A null list still goes to the chosen method, and an unlisted variant such as 9 falls to
        // listContent.
        int i = this.variant;
        List list = this.list;
        switch (i) {
            case 0:
                return SearchViewModel.listResult(list);
            case 1:
                return SearchViewModel.listItems(list);
            case 2:
                return SearchViewModel.listSection(list);
            case 3:
                return SearchViewModel.listPreview(list);
            case 4:
                return SearchViewModel.listElements(list);
            case 5:
                return SearchViewModel.listRows(list);
            default:
                return SearchViewModel.listContent(list);
        }
    }
}
