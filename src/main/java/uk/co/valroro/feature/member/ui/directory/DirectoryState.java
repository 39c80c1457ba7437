/*
 * Lets one class hand two view model callbacks to code that expects a Function1: switching_field
 * picks the callback, and the argument is cast to match.
 */
package uk.co.valroro.feature.member.ui.directory;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.data.MembersSearchResponse;

// Shared Function1 whose index selects which view model callback receives the value.
public final class DirectoryState implements Function1 {
    public final int switching_field;
    public final MembersDirectoryVM viewModel;

    public DirectoryState(MembersDirectoryVM viewModel, int switching_field) {
        this.switching_field = switching_field;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        MembersDirectoryVM membersDirectoryVM = this.viewModel;
        switch (i) {
            case 0:
                // Index 0 needs a Long argument; anything else makes the cast throw
                // ClassCastException.
                return MembersDirectoryVM.handleLongValue(membersDirectoryVM, (Long) obj);
            default:
                // Every index other than 0 treats the argument as a MembersSearchResponse.
                return MembersDirectoryVM.onSearchResponse(membersDirectoryVM, (MembersSearchResponse) obj);
        }
    }
}
