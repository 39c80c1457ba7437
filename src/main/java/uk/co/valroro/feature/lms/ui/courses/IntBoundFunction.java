/*
 * Gathers stateless one-argument callbacks into one Function1 class. The instance keeps only a
 * case number, and invoke passes its argument straight to the static method for that case and
 * returns what it gives back. Most cases take a Throwable and route errors from course lists,
 * lessons, filters, followers, group info and mentions. The rest map courses, options and tokens,
 * or test text and prefix input. Nothing is captured, so two instances with the same number behave
 * the same.
 */
package uk.co.valroro.feature.lms.ui.courses;

import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.domain.Course;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment;
import uk.co.valroro.feature.member.ui.filter.FiltersActivityVM;
import uk.co.valroro.feature.member.ui.filter.MultiSelectOptionView;
import uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.mention.ui.AutoCompletionToken;
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

public final /* synthetic */ class IntBoundFunction implements Function1 {
    /**
     * Cases 0 to 28 are explicit; any other value, whether negative or above 28, runs the default
     * emptyOnError branch.
     */
    public final /* synthetic */ int swipe;

    /**
     * Not validated; a bad number shows up only as a cast failure or as a call to the default
     * target.
     */
    public /* synthetic */ IntBoundFunction(int value) {
        this.swipe = value;
    }

    /**
     * The argument is cast to the case's type before the call, so passing case 0 anything but a
     * Course throws ClassCastException, while a null passes through. For example, new
     * IntBoundFunction(1).invoke(error) calls CourseListViewModel.onCoursesError(error).
     */
    public final Object invoke(Object obj) {
        switch (this.swipe) {
            case 0:
                return CourseListFragment.Presenter.mapCourse((Course) obj);
            case 1:
                return CourseListViewModel.onCoursesError((Throwable) obj);
            case 2:
                return CourseTabListAdapter.ViewHolder.bindEmptyView((PaginationListEmptyBinding) obj);
            case 3:
                return LessonDetailsViewModel.onLessonError((Throwable) obj);
            case 4:
                return MembersListFragment.Presenter.configureDivider((DividerSpecs) obj);
            case 5:
                return FiltersActivityVM.onFiltersError((Throwable) obj);
            case 6:
                // The list is cast raw, so the types of its elements are not checked here.
                return MultiSelectOptionView.mapOptions((List) obj);
            case 7:
                return FriendsPagerActivityVM.onFollowingsError((Throwable) obj);
            case 8:
                return FriendsPagerActivityVM.onFollowedError((Throwable) obj);
            case 9:
                return FriendsPagerActivityVM.onFriendsError((Throwable) obj);
            case 10:
                return FriendsPagerActivityVM.onAccountError((Throwable) obj);
            case 11:
                return GroupInfoFragment.onLoadError((Throwable) obj);
            case 12:
                return GroupInfoFragment.onActionError((Throwable) obj);
            case 13:
                return GroupInfoViewModel.logLoadError((Throwable) obj);
            case 14:
                return GroupInfoViewModel.logRefreshError((Throwable) obj);
            case 15:
                return GroupInfoViewModel.logUpdateError((Throwable) obj);
            case 16:
                return AtMentionWatcherImpl.logUserError((Throwable) obj);
            case 17:
                return AtMentionWatcherImpl.logHashtagErrorAgain((Throwable) obj);
            case 18:
                // Cases 18 and 21 both take an AutoCompletionToken and differ only in the target
                // method.
                return AtMentionWatcherImpl.tokenStringValueAgain((AutoCompletionToken) obj);
            case 19:
                return AtMentionWatcherImpl.hasNonBlankText((String) obj);
            case 20:
                return AtMentionWatcherImpl.logHashtagQueryAgain((String) obj);
            case 21:
                return AtMentionWatcherImpl.tokenCharacterAgain((AutoCompletionToken) obj);
            case 22:
                // Cases 22, 26 and 27 all take a TextViewTextChangeEvent, so swapping their
                // numbers raises no cast error and silently calls a different method.
                return AtMentionWatcherImpl.ignoreTextChange((TextViewTextChangeEvent) obj);
            case 23:
                return AtMentionWatcherImpl.logHideError((Throwable) obj);
            case 24:
                return AtMentionWatcherImpl.onPrefixChanged((Character) obj);
            case 25:
                return AtMentionWatcherImpl.onPrefixChangedAgain((Character) obj);
            case 26:
                return AtMentionWatcherImpl.isEmptyInput((TextViewTextChangeEvent) obj);
            case 27:
                return AtMentionWatcherImpl.logEmptyInputAgain((TextViewTextChangeEvent) obj);
            case 28:
                return AtMentionWatcherImpl.logHashtagError((Throwable) obj);
            default:
                // This branch catches case 29 and every undeclared number, and it still requires a
                // Throwable argument.
                return AtMentionWatcherImpl.emptyOnError((Throwable) obj);
        }
    }
}
