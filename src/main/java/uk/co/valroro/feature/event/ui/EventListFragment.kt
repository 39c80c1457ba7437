/*
 * Shows the events list. Tabs choose upcoming or past, filter chips choose a group, and a
 * RecyclerView shows month headers and event rows with answer buttons. The fragment passes tab,
 * chip, scroll and answer actions to EventListViewModel and redraws from its state LiveData.
 * EventsAdapter keeps the last submitted rows and answerable ids and rebinds all rows on each
 * submit. Load errors come inside the state and answer errors through a separate stream; both are
 * shown in a snackbar.
 */
package uk.co.valroro.feature.event.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.event.databinding.ItemEventHeaderBinding
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

/** The events: upcoming or past, of all groups or one, each with its time, place and the account's answer (yes, maybe, no). */
abstract class EventListFragment : Fragment() {

    /**
     * These four fields are lateinit and filled by Hilt through EventListEntryPoint, so reading
     * them before the fragment is attached throws.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    @Inject
    lateinit var eventTimeFactory: EventTimeFactory

    @Inject
    lateinit var errorMapper: ErrorMapper

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * and is created on first access.
     */
    private val viewModel: EventListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_event_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppToolbar>(AppR.id.events_toolbar).setNavigationOnClickListener { navigationHandler.navigateUp() }
        val tabs = view.findViewById<TabLayout>(AppR.id.events_tabs)
        // Each tab's tag holds its EventListPage for the listener below. The current page's tab is
        // added already selected, before the listener exists, so restoring it does not call
        // selectPage.
        viewModel.pages.forEach { tabs.addTab(tabs.newTab().setText(it.title).setTag(it), it == viewModel.page.value) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // selectPage ignores the page already shown, so selecting the same tab again does not
            // reload.
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectPage(tab.tag as EventListPage)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        val filters = EventFilterGroup(view.findViewById(AppR.id.events_filters), viewModel::selectGroup)
        // show returns early when the group list equals the one shown, so repeated emissions do
        // not rebuild the chips.
        viewModel.groups.observe(viewLifecycleOwner) { filters.show(it, viewModel.groupKey.value) }
        val adapter = EventsAdapter(eventTimeFactory, { navigationHandler.navigateToEvent(it.id) }, viewModel::respond)
        val list = view.findViewById<RecyclerView>(AppR.id.events_list)
        val layoutManager = LinearLayoutManager(view.context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. The next page loads once the last visible position
                // is within three of the end; with 20 rows, showing position 17 triggers it.
                // loadNextPage ignores calls during a load or after the last page, so repeated
                // scroll events send no extra requests.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) viewModel.loadNextPage()
            }
        })
        val empty = view.findViewById<TextView>(AppR.id.events_empty)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            adapter.submit(state.entries, state.answerable)
            // The empty text shows only when no load is running, there is no error and no events
            // came back, so it stays hidden during the first load.
            empty.visibility = if (!state.loading && state.error == null && state.events.isEmpty()) View.VISIBLE else View.GONE
            state.error?.let { Snackbars(view).showError(errorMapper.map(it)) }
        }
        // Errors from sending an answer arrive here, separate from load errors kept in the state.
        viewModel.errors.observe(viewLifecycleOwner) { Snackbars(view).showError(errorMapper.map(it)) }
    }

    companion object {
        /** An error of the screen's view model, in a snackbar. */
        @JvmStatic
        fun showError(snackbars: Snackbars, fragment: EventListFragment, error: EventListViewModel.OnError) =
            snackbars.showError(fragment.errorMapper.map(error.throwable))
    }

    /**
     * The concrete fragment; its generated base injects the fields above on attach.
     */
    @AndroidEntryPoint
    class EventListEntryPoint : Hilt_EventListFragment_EventListEntryPoint()
}

/** The events list's rows: each month's header (ItemEventHeaderBinding), then its events. */
internal class EventsAdapter(
    private val timeFactory: EventTimeFactory,
    private val onEvent: (Event) -> Unit,
    private val onRsvp: (Event, Rsvp) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var entries: List<GetEventListEntries.Entry> = emptyList()
    private var answerable: Set<Event.Id> = emptySet()

    /**
     * Replaces both lists and redraws every row, since there is no diffing.
     */
    fun submit(entries: List<GetEventListEntries.Entry>, answerable: Set<Event.Id>) {
        this.entries = entries
        this.answerable = answerable
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size

    /**
     * Headers and event rows use separate view types, so a recycled holder always matches its
     * layout.
     */
    override fun getItemViewType(position: Int): Int = if (entries[position] is GetEventListEntries.Entry.Header) HEADER else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) HeaderHolder(ItemEventHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else Holder(LayoutInflater.from(parent.context).inflate(AppR.layout.item_event, parent, false))

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val entry = entries[position]
        if (entry is GetEventListEntries.Entry.Header) {
            (viewHolder as HeaderHolder).binding.text.text = entry.title
            return
        }
        val holder = viewHolder as Holder
        val event = (entry as GetEventListEntries.Entry.Row).event
        holder.name.text = event.name
        holder.time.text = timeFactory.create(event)
        holder.location.text = event.location.orEmpty()
        holder.itemView.setOnClickListener { onEvent(event) }
        listOf(holder.yes to Rsvp.YES, holder.maybe to Rsvp.MAYBE, holder.no to Rsvp.NO).forEach { (button, rsvp) ->
            button.visibility = if (event.rsvpEnabled && !event.isLocked && Event.Id(event.id) in answerable) View.VISIBLE else View.GONE
            button.isSelected = event.rsvp == rsvp
            // Tapping the answer already chosen sends NONE, which clears it: an event at MAYBE
            // sends NONE when maybe is tapped and YES when yes is tapped.
            button.setOnClickListener { onRsvp(event, if (event.rsvp == rsvp) Rsvp.NONE else rsvp) }
        }
    }

    class HeaderHolder(val binding: ItemEventHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(AppR.id.event_name)
        val time: TextView = view.findViewById(AppR.id.event_time)
        val location: TextView = view.findViewById(AppR.id.event_location)
        val yes: Button = view.findViewById(AppR.id.event_rsvp_yes)
        val maybe: Button = view.findViewById(AppR.id.event_rsvp_maybe)
        val no: Button = view.findViewById(AppR.id.event_rsvp_no)
    }

    /**
     * View types returned by getItemViewType and read in onCreateViewHolder.
     */
    private companion object {
        const val HEADER = 0
        const val ROW = 1
    }
}
