/*
 * Single object that serves as an RxJava Function and Predicate, a toolbar menu-click listener, a
 * TabLayoutMediator tab strategy and a swipe-refresh listener, forwarding each call to a static
 * helper with target as its first argument. Because target is untyped, each method casts it to the
 * type its helper expects; whoever creates the object must pair lambdaId with a matching target,
 * or the cast throws ClassCastException when the callback fires. Only apply and onRefresh read
 * lambdaId; the other three callbacks each have one fixed destination.
 */
package uk.co.valroro.feature.lms.data;

import binding.StringDispatchFunction;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.comment.ui.ParticipantSelectLambda;
import uk.co.valroro.feature.folder.data.ChildrenMapper;
import uk.co.valroro.feature.iap.ui.DelegatingFunction;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.course.CourseState;
import uk.co.valroro.feature.lms.ui.course.LessonsSource;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel$createPager$1$1;
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonState;
import uk.co.valroro.feature.lms.ui.members.MembersSource;
import uk.co.valroro.feature.media.VideoPlayerMapper;
import uk.co.valroro.feature.media.VideoPlayerViewHolder;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.member.data.FollowingsMapper;
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository;
import uk.co.valroro.feature.member.data.FriendsMapper;
import uk.co.valroro.feature.member.ui.directory.DirectoryAction;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.member.ui.follower.FriendsListFragment;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoMapper;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel;

// Shared implementation of several callbacks; lambdaId selects the target
public final class CompletionMapper implements Function, Toolbar.OnMenuItemClickListener, Predicate, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stores the pair without checking it, so a mismatch only surfaces when a callback runs.
     */
    public CompletionMapper(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    /**
     * Ignores lambdaId and is valid only when target is a CourseDetailsPageFragment.Presenter; the
     * helper's boolean is returned to the toolbar unchanged.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return CourseDetailsPageFragment.Presenter.handleMenuItemClick((CourseDetailsPageFragment.Presenter) this.target, menuItem);
    }

    /**
     * Also ignores lambdaId; target must be a DelegatingFunction, and the helper's result is this
     * Predicate's answer for obj.
     */
    @Override
    public final boolean test(Object obj) {
        return CourseDetailsViewModel.testPurchaseState((DelegatingFunction) this.target, obj);
    }

    /**
     * Chooses the branch in apply and onRefresh; the ids listed there run from 0 to 28, and ids
     * without a case of their own fall to the default branches.
     */
    public final int lambdaId;
    public final Object target;

    /**
     * The tab and position are passed through as received; target must be a
     * CourseListFragment.Presenter.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab p0, int p1) {
        CourseListFragment.Presenter.configureTab((CourseListFragment.Presenter) this.target, p0, p1);
    }

    /**
     * For example, lambdaId 13 with a LessonState target calls
     * LessonDetailsViewModel.applyLessonUpdate(target, obj) and returns its result. Ids with no
     * case here, such as 5, 7, 10, 24 and 27, all land in the default branch, which then requires
     * a GroupInfoMapper target.
     */
    @Override
    public final Object apply(Object obj) {
        switch (lambdaId) {
            case 0:
                return GetLessons.applyListMapper((SwitchFunction) this.target, obj);
            case 1:
                return GetLessons.applyResponseTransform((LessonPageTransform) this.target, obj);
            case 2:
                return GetLessons.applyPageTransform((LessonPageTransform) this.target, obj);
            case 3:
                return ToggleCourseEnrollment.applyEnrollmentMapper((SwitchFunction) this.target, obj);
            case 4:
                return ToggleLessonCompletion.applyCompletionMapper((ChildrenMapper) this.target, obj);
            // A default label placed mid-switch does not change matching: ids 6 to 28 below still
            // reach their own cases, because Java checks every case label before falling back to
            // default.
            default:
                return GroupInfoViewModel.applyGroupInfoResult((GroupInfoMapper) this.target, obj);
            case 6:
                return CourseDetailsViewModel.applyCourseState((CourseState) this.target, obj);
            case 8:
                return CourseDetailsViewModel.applyCourseStateUpdate((CourseState) this.target, obj);
            case 9:
                return LessonsSource.applySourceMapper((SwitchFunction) this.target, obj);
            case 11:
                return CourseListViewModel$createPager$1$1.applyPagerMapper((StringDispatchFunction) this.target, obj);
            case 12:
                return LessonDetailsViewModel.applyCourseUpdate((DividerColorBinder) this.target, obj);
            case 13:
                return LessonDetailsViewModel.applyLessonUpdate((LessonState) this.target, obj);
            case 14:
                return LessonDetailsViewModel.applyLessonProgress((LessonState) this.target, obj);
            case 15:
                return LessonDetailsViewModel.applyLessonCompletion((LessonState) this.target, obj);
            case 16:
                return LessonDetailsViewModel.applyCourseResult((DividerColorBinder) this.target, obj);
            case 17:
                return MembersSource.applyMembersMapper((SwitchFunction) this.target, obj);
            case 18:
                return VideoPlayerViewHolder.applyPlayerMapper((VideoPlayerMapper) this.target, obj);
            case 19:
                return FiltersDataSource.applyFiltersMapper((DividerColorBinder) this.target, obj);
            case 20:
                return FriendsAndFollowingsRepository.applyFollowingsMapper((FollowingsMapper) this.target, obj);
            case 21:
                return FriendsAndFollowingsRepository.applyFriendsMapper((FriendsMapper) this.target, obj);
            case 22:
                return FriendsAndFollowingsRepository.applyFollowingsResult((FollowingsMapper) this.target, obj);
            case 23:
                return FriendsAndFollowingsRepository.applyFriendsResult((FriendsMapper) this.target, obj);
            case 25:
                return MembersDirectoryVM.applyParticipantMapper((ParticipantSelectLambda) this.target, obj);
            case 26:
                return MembersDirectoryVM.applyDirectoryAction((DirectoryAction) this.target, obj);
            case 28:
                return GroupInfoViewModel.applyGroupInfoMapper((GroupInfoMapper) this.target, obj);
        }
    }

    /**
     * Id 24 calls MembersDirectoryFragment.onRefreshDirectory; every other id goes to
     * FriendsListFragment.onRefreshFriends, so target must then be a FriendsListFragment.
     */
    @Override
    public final void onRefresh() {
        switch (lambdaId) {
            case 24:
                MembersDirectoryFragment.onRefreshDirectory((MembersDirectoryFragment) this.target);
                return;
            default:
                FriendsListFragment.onRefreshFriends((FriendsListFragment) this.target);
                return;
        }
    }
}
