/*
 * Delivers a page of member search results to MembersFragmentVM together with the search text that
 * produced it. Type 0 handles the first page of a query and any other value handles a following
 * page.
 */
package uk.co.valroro.feature.member.ui.list;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage;

// Shared callback class; the type value selects which query handler receives the page.
public final class MembersQueryHandler implements Function1 {
    public final int type;
    public final MembersFragmentVM viewModel;
    /**
     * Captured when the request is made, so the handler sees the query that produced this page
     * even if the text has changed since.
     */
    public final String query;

    public MembersQueryHandler(MembersFragmentVM membersFragmentVM, String str, int i) {
        this.type = i;
        this.viewModel = membersFragmentVM;
        this.query = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return MembersFragmentVM.onQueryPage(this.viewModel, this.query, (ListWithNextPage) obj);
            default:
                return MembersFragmentVM.onQueryNextPage(this.viewModel, this.query, (ListWithNextPage) obj);
        }
    }
}
