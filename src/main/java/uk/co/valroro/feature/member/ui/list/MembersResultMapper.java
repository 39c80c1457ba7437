/*
 * Routes a loaded result into one of MembersFragmentVM's static handlers, with the type value
 * fixed at construction picking the handler. Most types expect a ListWithNextPage page; type 4
 * expects a Boolean loading flag instead.
 */
package uk.co.valroro.feature.member.ui.list;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage;

// Shared callback class; the type value selects which view model handler receives the result.
public final class MembersResultMapper implements Function1 {
    /**
     * Values 0 to 7 each map to their own handler; 8 and any value outside that range go to
     * onPageMerged.
     */
    public final int type;
    public final MembersFragmentVM viewModel;

    public MembersResultMapper(MembersFragmentVM membersFragmentVM, int i) {
        this.type = i;
        this.viewModel = membersFragmentVM;
    }

    /**
     * The argument is cast according to the type, so passing a value of the wrong class throws
     * ClassCastException; the handler's return value is returned unchanged to the Kotlin caller.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return MembersFragmentVM.onPageLoaded(this.viewModel, (ListWithNextPage) obj);
            case 1:
                return MembersFragmentVM.onNextPageLoaded(this.viewModel, (ListWithNextPage) obj);
            case 2:
                return MembersFragmentVM.onPageRefreshed(this.viewModel, (ListWithNextPage) obj);
            case 3:
                return MembersFragmentVM.onPageAppended(this.viewModel, (ListWithNextPage) obj);
            case 4:
                // Only this branch casts to Boolean, because the value here is a loading flag
                // rather than a page.
                return MembersFragmentVM.onLoadingChanged(this.viewModel, (Boolean) obj);
            case 5:
                return MembersFragmentVM.onPageReceived(this.viewModel, (ListWithNextPage) obj);
            case 6:
                return MembersFragmentVM.onPageReplaced(this.viewModel, (ListWithNextPage) obj);
            case 7:
                return MembersFragmentVM.onPageFetched(this.viewModel, (ListWithNextPage) obj);
            default:
                return MembersFragmentVM.onPageMerged(this.viewModel, (ListWithNextPage) obj);
        }
    }
}
