/*
 * Routes a call to one of many mapping helpers, chosen by an integer code. The target and the code
 * are fixed at construction. apply switches on the code, casts target to the type that branch
 * expects, and hands it with the input to a static helper or to the target's own invoke. The same
 * object can also act as a fragment result listener, where it only pops the navigation back stack
 * of the activity it holds.
 */
package uk.co.valroro.feature.folder.ui.player

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.Navigation
import binding.StringDispatchFunction
import io.reactivex.functions.Function
import uk.co.valroro.feature.bookmark.ui.BookmarkCallbackDispatcher
import uk.co.valroro.feature.folder.data.ChildrenMapper
import uk.co.valroro.feature.folder.data.ErrorConsumer
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.group.domain.MembersQuery
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.group.ui.SelectGroupActivity
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.home.ui.PremiumStateHandler
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel
import uk.co.valroro.feature.iap.ui.DelegatingFunction
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.CourseLoader
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.data.GetCourses
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.SwitchFunction
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountDispatchFunction

/**
 * target must have the runtime type that the branch for dummy casts it to; a mismatch throws
 * ClassCastException when apply or onFragmentResult runs, not at construction.
 */
class PlayerCallbackDispatcher(@JvmField val target: Any, @JvmField val dummy: Int) : Function<Any, Any>, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // requestKey and result are ignored, so any result just pops one destination. Throws
        // ClassCastException unless target is a MainActivity, and NullPointerException if its
        // binding value is still null.
        Navigation.findNavController((this.target as MainActivity).bindingLazy.value!!.navHost).popBackStack()
    }

    /**
     * Returns whatever the chosen helper returns, unchanged; nothing is caught, so an exception
     * from a cast or a helper propagates to the caller.
     */
    override fun apply(input: Any): Any? {

        // Several branches cast target to the same type and differ only in the helper they call,
        // so the code alone, not the target's type, decides which mapping runs.
        when (this.dummy) {
            0 -> {
                return PlayerViewStateStream.applyStreamCallback(this.target as PlayerStateSource, input)
            }
            1 -> {
                return PlayerViewStateStream.applySwitchCallback(this.target as PlayerStateSource, input)
            }
            2 -> {
                return PlayerViewStateStream.applyTickProvider(this.target as PlayerEventSource, input)
            }
            3 -> {
                return GroupsRepository.applySingleMapper(this.target as kotlin.sequences.EmptyMembersFallback, input)
            }
            4 -> {
                // Codes 4 to 13 all cast to MembersQuery and differ only in which
                // MembersRepository function maps the input.
                return MembersRepository.mapMembersResult(this.target as MembersQuery, input)
            }
            5 -> {
                return MembersRepository.mapMembersPage(this.target as MembersQuery, input)
            }
            6 -> {
                return MembersRepository.mapMemberDetails(this.target as MembersQuery, input)
            }
            7 -> {
                return MembersRepository.mapMembersList(this.target as MembersQuery, input)
            }
            8 -> {
                return MembersRepository.mapMembersItems(this.target as MembersQuery, input)
            }
            9 -> {
                return MembersRepository.mapMembersCount(this.target as MembersQuery, input)
            }
            10 -> {
                return MembersRepository.mapMembersData(this.target as MembersQuery, input)
            }
            11 -> {
                return MembersRepository.mapMembersResponse(this.target as MembersQuery, input)
            }
            12 -> {
                return MembersRepository.mapMembersUpdate(this.target as MembersQuery, input)
            }
            13 -> {
                return MembersRepository.mapMembersSearch(this.target as MembersQuery, input)
            }
            14 -> {
                return SelectGroupActivity.applyListMapper(this.target as ErrorConsumer, input)
            }
            15 -> {
                // Codes 15 and 17 call no helper and pass the raw input to the target's own
                // invoke.
                return (this.target as StringDispatchFunction).invoke(input)
            }
            16 -> {
                // The input is cast to Boolean as well, so this code works only where the upstream
                // emits Boolean values; anything else throws ClassCastException.
                return (this.target as PremiumStateHandler<*>).invoke(input as Boolean)
            }
            17 -> {
                return (this.target as ErrorConsumer).invoke(input)
            }
            19 -> {
                // Targets repeat across codes 19 to 28: DeleteAccountDispatchFunction serves 20,
                // 27 and 28, CourseLoader serves 24 and 25, and ChildrenMapper serves 22 and 26.
                return NetworkGetInAppProducts.mapProducts(this.target as BookmarkCallbackDispatcher, input)
            }
            20 -> {
                return NetworkGetInAppProducts.mapProductsResponse(this.target as DeleteAccountDispatchFunction, input)
            }
            21 -> {
                return BuyInAppProductViewModel.mapPurchaseResult(this.target as DelegatingFunction, input)
            }
            22 -> {
                return CompleteLesson.mapCompletionResult(this.target as ChildrenMapper, input)
            }
            23 -> {
                return GetCourse.mapCourse(this.target as SwitchFunction, input)
            }
            24 -> {
                return GetCourse.mapCourseResponse(this.target as CourseLoader, input)
            }
            25 -> {
                return GetCourse.mapCourseDetails(this.target as CourseLoader, input)
            }
            26 -> {
                return GetCourse.mapCourseChildren(this.target as ChildrenMapper, input)
            }
            27 -> {
                return GetCourseMembers.mapCourseMembers(this.target as DeleteAccountDispatchFunction, input)
            }
            28 -> {
                return GetCourses.mapCourses(this.target as DeleteAccountDispatchFunction, input)
            }
            else -> {
                // Every code not matched above lands here, including negatives, 18 and values
                // above 28, and casts target to SwitchFunction, as code 23 also does.
                return GetLesson.mapLesson(this.target as SwitchFunction, input)
            }
        }
    }
}
