/*
 * Routes each item an RxJava stream emits to one of many static helper methods on other classes.
 * accept casts the stored Function1 to the type that helper expects and passes it along with the
 * item, so the index and the function's real type must agree; a mismatch throws ClassCastException
 * only when an item arrives, not at construction. Every case returns right after its single call,
 * so exactly one helper runs per item.
 */
package uk.co.valroro.feature.event.domain;

import binding.StringDispatchFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.deeplink.DeepLinkHandler;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.event.ui.EventListHandler;
import uk.co.valroro.feature.event.ui.EventsState;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.PrepareMediaItems;
import uk.co.valroro.feature.folder.data.MediaItemPrepareFunction;
import uk.co.valroro.feature.folder.data.ErrorConsumer;
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.folder.ui.main.ArchiveItemAction;
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream;
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts;
import uk.co.valroro.feature.lms.data.SwitchFunction;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.course.CourseState;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel$createPager$1$1;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonState;
import uk.co.valroro.feature.media.VideoPlayerViewHolder;
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository;
import uk.co.valroro.feature.member.data.FriendsState;
import uk.co.valroro.feature.member.ui.directory.DirectoryAction;
import uk.co.valroro.feature.member.ui.directory.DirectoryState;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;

/**
 * Consumer shared by several streams; the case index given at construction picks the handler
 * that receives the consumed item together with the wrapped function.
 */
public final class ActionConsumer implements Consumer {

    /**
     * Values 0 to 28 each select a specific helper; any other value, negatives included, falls to
     * the default branch.
     */
    public final int i;

    /**
     * Never invoked here; it is only cast and handed to the selected helper as its first argument.
     */
    public final Function1 function;

    /**
     * Both fields are final, so the route chosen here stays fixed for the life of the consumer.
     */
    public ActionConsumer(Function1 function, int i) {
        this.i = i;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Example: new ActionConsumer(f, 12).accept(x) calls
        // ArchiveViewModel.invokeErrorConsumer((ErrorConsumer) f, x).
        switch (this.i) {
            // Case 0 is the only route into RescheduleEventAlarms, whose helper takes the function
            // as an AlarmCallback.
            case 0:
                Function1 function = this.function;
                RescheduleEventAlarms.invokeAlarmCallback((AlarmCallback) function, obj);
                return;
            case 1:
                Function1 function2 = this.function;
                EventListViewModel.invokeEventListHandler((EventListHandler) function2, obj);
                return;
            // Cases 2, 3 and 4 share the DeepLinkHandler cast but call different EventsViewModel
            // helpers, so swapping these indexes changes the handling method while the cast still
            // succeeds.
            case 2:
                Function1 function3 = this.function;
                EventsViewModel.invokeDeepLinkHandler((DeepLinkHandler) function3, obj);
                return;
            case 3:
                Function1 function4 = this.function;
                EventsViewModel.forwardToDeepLinkHandler((DeepLinkHandler) function4, obj);
                return;
            case 4:
                Function1 function5 = this.function;
                EventsViewModel.passToDeepLinkHandler((DeepLinkHandler) function5, obj);
                return;
            case 5:
                Function1 function6 = this.function;
                EventsViewModel.invokeEventsState((EventsState) function6, obj);
                return;
            case 6:
                Function1 function7 = this.function;
                EventsViewModel.forwardToEventsState((EventsState) function7, obj);
                return;
            case 7:
                Function1 function8 = this.function;
                // Cases 7 and 8 mirror cases 2 and 3 with the same DeepLinkHandler cast, but on
                // ApiMediaLibrarySessionCallback.
                ApiMediaLibrarySessionCallback.invokeDeepLinkHandler((DeepLinkHandler) function8, obj);
                return;
            case 8:
                Function1 function9 = this.function;
                ApiMediaLibrarySessionCallback.forwardToDeepLinkHandler((DeepLinkHandler) function9, obj);
                return;
            case 9:
                Function1 function10 = this.function;
                // The StringDispatchFunction cast appears at cases 9, 10 and 19, each on a
                // different class.
                ApiMediaLibrarySessionCallback.invokeStringDispatchFunction((StringDispatchFunction) function10, obj);
                return;
            case 10:
                Function1 function11 = this.function;
                PrepareMediaItems.invokeStringDispatchFunction((StringDispatchFunction) function11, obj);
                return;
            case 11:
                Function1 function12 = this.function;
                PrepareMediaItems.invokeMediaItemPrepareFunction((MediaItemPrepareFunction) function12, obj);
                return;
            case 12:
                Function1 function13 = this.function;
                ArchiveViewModel.invokeErrorConsumer((ErrorConsumer) function13, obj);
                return;
            case 13:
                Function1 function14 = this.function;
                ArchiveViewModel.invokeArchiveItemAction((ArchiveItemAction) function14, obj);
                return;
            // Cases 14 to 18 all cast to ErrorConsumer and call five distinct
            // PlayerViewStateStream helpers.
            case 14:
                Function1 function15 = this.function;
                PlayerViewStateStream.invokeErrorConsumer((ErrorConsumer) function15, obj);
                return;
            case 15:
                Function1 function16 = this.function;
                PlayerViewStateStream.forwardToErrorConsumer((ErrorConsumer) function16, obj);
                return;
            case 16:
                Function1 function17 = this.function;
                PlayerViewStateStream.passToErrorConsumer((ErrorConsumer) function17, obj);
                return;
            case 17:
                Function1 function18 = this.function;
                PlayerViewStateStream.sendToErrorConsumer((ErrorConsumer) function18, obj);
                return;
            case 18:
                Function1 function19 = this.function;
                PlayerViewStateStream.deliverToErrorConsumer((ErrorConsumer) function19, obj);
                return;
            case 19:
                Function1 function20 = this.function;
                NetworkGetInAppProducts.invokeStringDispatchFunction((StringDispatchFunction) function20, obj);
                return;
            case 20:
                Function1 function21 = this.function;
                CourseDetailsViewModel.invokeCourseState((CourseState) function21, obj);
                return;
            case 21:
                Function1 function22 = this.function;
                CourseDetailsViewModel.forwardToCourseState((CourseState) function22, obj);
                return;
            case 22:
                Function1 function23 = this.function;
                CourseDetailsViewModel.passToCourseState((CourseState) function23, obj);
                return;
            case 23:
                Function1 function24 = this.function;
                // SwitchFunction routes are cases 23 and 25, on two different classes.
                CourseListViewModel$createPager$1$1.invokeSwitchFunction((SwitchFunction) function24, obj);
                return;
            case 24:
                Function1 function25 = this.function;
                LessonDetailsViewModel.invokeLessonState((LessonState) function25, obj);
                return;
            case 25:
                Function1 function26 = this.function;
                VideoPlayerViewHolder.invokeSwitchFunction((SwitchFunction) function26, obj);
                return;
            case 26:
                Function1 function27 = this.function;
                FriendsAndFollowingsRepository.invokeFriendsState((FriendsState) function27, obj);
                return;
            case 27:
                Function1 function28 = this.function;
                MembersDirectoryVM.invokeDirectoryState((DirectoryState) function28, obj);
                return;
            case 28:
                Function1 function29 = this.function;
                MembersDirectoryVM.invokeDirectoryAction((DirectoryAction) function29, obj);
                return;
            // Any index other than 0 to 28 lands here, so a wrong index is not rejected by the
            // switch; it fails only if the function is not a DirectoryState.
            default:
                Function1 function30 = this.function;
                MembersDirectoryVM.forwardToDirectoryState((DirectoryState) function30, obj);
                return;
        }
    }
}
