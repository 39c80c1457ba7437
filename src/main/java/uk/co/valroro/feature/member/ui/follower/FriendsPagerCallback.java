/*
 * Lets one Function1 class stand in for six FriendsPagerActivityVM handlers. Each instance is
 * bound to one view model and, through the index given at construction, to one handler.
 */
package uk.co.valroro.feature.member.ui.follower;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.Friend;

// Routes a callback to the view model handler selected by caseIndex.
public final class FriendsPagerCallback implements Function1 {
    /**
     * Values 0 to 4 pick specific handlers; any other value, negatives included, selects
     * onUpdateFailed.
     */
    public final int caseIndex;
    public final FriendsPagerActivityVM viewModel;

    public FriendsPagerCallback(FriendsPagerActivityVM viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen handler takes, so a mismatched argument
        // fails here with ClassCastException. Example: index 1 casts obj to EndlessList and
        // returns onListLoaded's result.
        switch (this.caseIndex) {
            case 0:
                return FriendsPagerActivityVM.onAccountLoaded(this.viewModel, (Account) obj);
            case 1:
                return FriendsPagerActivityVM.onListLoaded(this.viewModel, (EndlessList) obj);
            case 2:
                return FriendsPagerActivityVM.onListUpdated(this.viewModel, (EndlessList) obj);
            case 3:
                return FriendsPagerActivityVM.onLoadFailed(this.viewModel, (Throwable) obj);
            case 4:
                return FriendsPagerActivityVM.onFriendChanged(this.viewModel, (Friend) obj);
            default:
                return FriendsPagerActivityVM.onUpdateFailed(this.viewModel, (Throwable) obj);
        }
    }
}
