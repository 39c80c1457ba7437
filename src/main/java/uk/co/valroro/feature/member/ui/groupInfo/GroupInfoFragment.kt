/*
 * Shows a group's info page: a toolbar titled with the group's name, and a RecyclerView of section
 * headers, each followed by its members, with pull to refresh. GroupInfoViewModel supplies the
 * group, the ordered sections, the error events and the refreshing flag. onViewCreated wires each
 * of these to the views through viewLifecycleOwner. Tapping a header calls openSection to open
 * that section's full list, and tapping a member opens their profile. The two companion functions
 * log a throwable with Timber and return the same throwable.
 */
package uk.co.valroro.feature.member.ui.groupInfo

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.ui.Snackbars
import timber.log.Timber
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction

/**
 * A group's info page: a section per member list (admins, new members, members, requests for
 * admins), each with its total; a section's "see all" opens the whole list, a member their profile.
 */
abstract class GroupInfoFragment : Fragment() {

    @Inject
    lateinit var filtersDataSource: FiltersDataSource

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val viewModel: GroupInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_members, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<AppToolbar>(AppR.id.members_toolbar)
        toolbar.setNavigationOnClickListener { navigationHandler.navigateUp() }
        // openSection is passed as a reference. The member callback receives the tapped Friend and
        // opens the profile by its id.
        val adapter = SectionsAdapter(::openSection) { navigationHandler.navigateToAuthorProfile(it.id) }
        val list = view.findViewById<RecyclerView>(AppR.id.members_recycler)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        viewModel.group.observe(viewLifecycleOwner) { toolbar.title = it.name }
        viewModel.memberGroups.observe(viewLifecycleOwner, adapter::submit)
        val onLoadError = IntBoundFunction(11)
        // What IntBoundFunction(11) returns for the consumed error is cast to Throwable before it
        // is shown. A result of any other type would throw ClassCastException.
        viewModel.error.observe(viewLifecycleOwner) { event -> event.consume { Snackbars(view).showError(onLoadError(it) as Throwable) } }
        val refresh = view.findViewById<SwipeRefreshLayout>(AppR.id.members_refresh)
        // A pull calls viewModel.refresh. The spinner follows the view model's refreshing flag,
        // which its doFinally clears whether the reload succeeds or fails.
        refresh.setOnRefreshListener(viewModel::refresh)
        viewModel.refreshing.observe(viewLifecycleOwner, refresh::setRefreshing)
    }

    private fun openSection(section: MemberGroup) {
        // The boolean is true only for the REQUESTS section, so only that header opens the
        // membership requests. The section's title is passed along.
        navigationHandler.navigateToMembers(viewModel.groupKey, section.type == MemberGroup.Type.REQUESTS, section.title)
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_GroupInfoFragment_EntryPoint()

    companion object {
        /** The group or a section could not be loaded: logged, then shown (IntBoundFunction 11). */
        @JvmStatic
        fun onLoadError(error: Throwable): Throwable {
            Timber.w(error, "Group info failed to load")
            return error
        }

        /** An action on the group failed: logged, then shown (IntBoundFunction 12). */
        @JvmStatic
        fun onActionError(error: Throwable): Throwable {
            Timber.w(error, "Group info action failed")
            return error
        }
    }
}

/** Section headers ("Title (total) · see all") each followed by the section's members. */
private class SectionsAdapter(
    private val onSection: (MemberGroup) -> Unit,
    private val onMember: (Friend) -> Unit,
) : RecyclerView.Adapter<SectionsAdapter.Holder>() {

    private var rows: List<Any> = emptyList()

    fun submit(sections: List<MemberGroup>) {
        // Each section is flattened into its header followed by its members. For example, sections
        // of 2 and 3 members give 7 rows, with the headers at positions 0 and 3.
        rows = sections.flatMap { listOf(it) + it.members }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Headers are view type 1 and members are view type 0; onCreateViewHolder styles holders by
     * this value.
     */
    override fun getItemViewType(position: Int) = if (rows[position] is MemberGroup) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The item layout's root must be a TextView. Bold is set once, at creation; holders are
        // reused only within their view type, so headers stay bold and member rows do not.
        val view = LayoutInflater.from(parent.context).inflate(AppR.layout.item_member, parent, false) as TextView
        if (viewType == 1) view.setTypeface(view.typeface, Typeface.BOLD)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val row = rows[position]) {
            is MemberGroup -> {
                // The header string resource is formatted with the section's title and its
                // totalCount.
                holder.text.text = holder.text.context.getString(AppR.string.member_group_header, row.title, row.totalCount)
                holder.text.setOnClickListener { onSection(row) }
            }
            is Friend -> {
                holder.text.text = row.getNameForDisplay()
                holder.text.setOnClickListener { onMember(row) }
            }
        }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
