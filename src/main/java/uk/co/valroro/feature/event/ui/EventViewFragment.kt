/*
 * Shows one event from EventsViewModel and lets the account answer it, open its stream or go live
 * with it. onViewCreated first looks up the views and wires the three answer buttons to respond.
 * It then observes the view model's LiveData with viewLifecycleOwner, so updates stop when the
 * view is destroyed. The event observer fills the texts and the answer state, while canRespond,
 * live, canHost and presence each switch one part. The go-live button depends on three LiveData at
 * once, so it is recomputed whenever any of them changes.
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.event.databinding.ItemGigseventRsvpBinding
import uk.co.valroro.feature.event.databinding.ItemGigseventRsvpButtonsBinding
import uk.co.valroro.feature.livestream.ui.LivestreamActivity
import uk.co.valroro.feature.event.domain.Rsvp
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

/**
 * One event: name, time, place and description, its live state and presence, the account's
 * answer, and its attendees (opening the attendees list).
 */
abstract class EventViewFragment : Fragment() {

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    @Inject
    lateinit var serverUrl: Provider<String>

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var eventTimeFactory: EventTimeFactory

    @Inject
    lateinit var errorMapper: ErrorMapper

    /**
     * viewModels() scopes the view model to this fragment, so a view recreated after a
     * configuration change observes the same instance and its already loaded event.
     */
    private val viewModel: EventsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppR.layout.fragment_event_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<AppToolbar>(AppR.id.event_view_toolbar)
        toolbar.setNavigationOnClickListener { navigationHandler.navigateUp() }
        val time = view.findViewById<TextView>(AppR.id.event_view_time)
        val location = view.findViewById<TextView>(AppR.id.event_view_location)
        val description = view.findViewById<TextView>(AppR.id.event_view_description)
        val attendees = view.findViewById<Button>(AppR.id.event_view_attendees)
        val live = view.findViewById<TextView>(AppR.id.event_view_live)
        val presence = view.findViewById<TextView>(AppR.id.event_view_presence)
        // The answer card, its three answers in its buttons row; the spinner shows while an answer is sent.
        val rsvp = ItemGigseventRsvpBinding.inflate(layoutInflater, view.findViewById(AppR.id.event_view_rsvp), true)
        // The answer buttons go into the card's buttons container, and each is paired below with
        // the Rsvp it sends; Rsvp.NONE has no button.
        val buttons = ItemGigseventRsvpButtonsBinding.inflate(layoutInflater, rsvp.buttons, true)
        val answers = listOf(buttons.yesButton to Rsvp.YES, buttons.maybeButton to Rsvp.MAYBE, buttons.noButton to Rsvp.NO)
        // Rsvp.NONE has no entry, so an event without an answer gets an empty status text.
        val answerTexts = mapOf(Rsvp.YES to AppR.string.events_rsvp_yes, Rsvp.MAYBE to AppR.string.events_rsvp_maybe, Rsvp.NO to AppR.string.events_rsvp_no)
        answers.forEach { (button, answer) ->
            button.setOnClickListener {
                // The spinner is hidden again when the answer comes back as a new event value or
                // as an error.
                rsvp.progress.visibility = View.VISIBLE
                viewModel.respond(answer)
            }
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            toolbar.title = event.name
            time.text = eventTimeFactory.create(event)
            location.text = event.location.orEmpty()
            description.text = event.description.orEmpty()
            attendees.text = getString(AppR.string.events_attendees, event.attendeesCount)
            attendees.setOnClickListener { navigationHandler.navigateToEventMembers(event.id, event.name) }
            // Only the button of the current answer is selected; for NONE, none is.
            answers.forEach { (button, answer) -> button.isSelected = event.rsvp == answer }
            rsvp.status.text = answerTexts[event.rsvp]?.let { getString(it) }.orEmpty()
            rsvp.badge.visibility = if (event.rsvp == Rsvp.NONE) View.GONE else View.VISIBLE
            // Any new event value ends the wait for an answer.
            rsvp.progress.visibility = View.GONE
        }
        viewModel.canRespond.observe(viewLifecycleOwner) { can -> rsvp.root.visibility = if (can) View.VISIBLE else View.GONE }
        viewModel.live.observe(viewLifecycleOwner) { live.visibility = if (it) View.VISIBLE else View.GONE }
        // The stream opens for the event's group id, or an empty string when the event has no
        // group; before the event has loaded, a tap does nothing.
        LiveStreamNavigation(this).let { streams -> live.setOnClickListener { viewModel.event.value?.let { streams.navigate(it.group?.id.orEmpty(), it.id) } } }
        // L17: an admin takes the stream of the event's group on air while it is not on.
        val goLive = view.findViewById<Button>(AppR.id.event_view_go_live)
        // Reads the current values of event, canHost and live, so the button shows only with a
        // group, host rights and the stream not on.
        val showGoLive = {
            val group = viewModel.event.value?.group
            goLive.visibility = if (group != null && viewModel.canHost.value == true && viewModel.live.value != true) View.VISIBLE else View.GONE
        }
        listOf(viewModel.canHost, viewModel.live).forEach { it.observe(viewLifecycleOwner) { showGoLive() } }
        // This second event observer only refreshes the go-live button; the first one fills the
        // rest of the screen.
        viewModel.event.observe(viewLifecycleOwner) { showGoLive() }
        goLive.setOnClickListener {
            // The button is visible only when the event has a group, so the group is expected to
            // be set here.
            viewModel.event.value?.let { event -> startActivity(LivestreamActivity.createHostIntent(requireContext(), event.group!!.id, event.id)) }
        }
        viewModel.presence.observe(viewLifecycleOwner) { presence.text = getString(AppR.string.events_present, it.occupancy) }
        // An error also ends the wait for an answer, so the spinner hides before the snackbar
        // shows the mapped message.
        viewModel.errors.observe(viewLifecycleOwner) {
            rsvp.progress.visibility = View.GONE
            Snackbars(view).showError(errorMapper.map(it))
        }
    }

    /**
     * showError reads errorMapper from the given fragment, so that fragment must already have been
     * injected.
     */
    companion object {
        /** An error of the screen's view model, in a snackbar. */
        @JvmStatic
        fun showError(snackbars: Snackbars, fragment: EventViewFragment, error: EventsViewModel.OnError) =
            snackbars.showError(fragment.errorMapper.map(error.throwable))
    }

    /**
     * The concrete subclass that Hilt injects; the abstract fragment itself cannot be
     * instantiated.
     */
    @AndroidEntryPoint
    class EventViewEntryPoint : Hilt_EventViewFragment_EventViewEntryPoint()
}
