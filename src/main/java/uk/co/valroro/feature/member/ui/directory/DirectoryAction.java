/*
 * Binds a search query to a view model so that both outcomes of the search can be reported with
 * the query that started it. Index 0 reports a Throwable to onSearchError, and any other index
 * reports a List to onSearchResults.
 */
package uk.co.valroro.feature.member.ui.directory;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared Function1 for a search query: index 0 handles a failure, otherwise the result list.
public final class DirectoryAction implements Function1 {
    public final int switching_field;
    public final MembersDirectoryVM viewModel;
    /**
     * Captured when the object is built, so a late result is still matched to its own query and
     * not to whatever the user typed since.
     */
    public final String query;

    public DirectoryAction(MembersDirectoryVM viewModel, String query, int switching_field) {
        this.switching_field = switching_field;
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (switching_field) {
            case 0:
                {
                    Throwable throwable = (Throwable) obj;
                    return MembersDirectoryVM.onSearchError(viewModel, this.query, throwable);
                }
            default:
                {
                    String query = this.query;
                    // The raw List is passed on unchanged; element types are not checked here.
                    List list = (List) obj;
                    return MembersDirectoryVM.onSearchResults(viewModel, query, list);
                }
        }
    }
}
