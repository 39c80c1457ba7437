/*
 * Packs six GroupInfoViewModel handlers into one Function1 type. Each instance is tied to one view
 * model and one handler index, and invoke passes that view model and the cast argument to the
 * chosen handler.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.Group;

// Routes a callback to the view model handler selected by caseIndex.
public final class GroupInfoCallback implements Function1 {
    /**
     * Values 0 to 4 pick specific handlers; anything else, negatives included, goes to
     * onGroupUpdated.
     */
    public final int caseIndex;
    public final GroupInfoViewModel viewModel;

    public GroupInfoCallback(GroupInfoViewModel groupInfoViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = groupInfoViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Example: index 3 casts obj to Group and returns onGroupLoaded's result. Passing a
        // Throwable with that index throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return GroupInfoViewModel.onMemberGroupAction(this.viewModel, (MemberGroup) obj);
            case 1:
                return GroupInfoViewModel.onMemberGroupChanged(this.viewModel, (MemberGroup) obj);
            case 2:
                return GroupInfoViewModel.onMemberGroupUpdated(this.viewModel, (MemberGroup) obj);
            case 3:
                return GroupInfoViewModel.onGroupLoaded(this.viewModel, (Group) obj);
            case 4:
                return GroupInfoViewModel.onGroupError(this.viewModel, (Throwable) obj);
            default:
                return GroupInfoViewModel.onGroupUpdated(this.viewModel, (Group) obj);
        }
    }
}
