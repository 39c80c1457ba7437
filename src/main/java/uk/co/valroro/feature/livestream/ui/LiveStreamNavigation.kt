/*
 * The fragment-scoped view model checks presence on the live stream channel and posts a Navigation
 * value to LiveData. The observer, registered once the fragment reaches onCreate, turns Open into
 * a LivestreamActivity start and AlreadyWatching into a message dialog, then resets the value to
 * null. A missing event id travels as an empty string and becomes null again only when the intent
 * is built. In the dialog, watch here dismisses it and opens the stream, and cancel only dismisses
 * it.
 */
package uk.co.valroro.feature.livestream.ui

import android.content.DialogInterface
import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.pubnub.ChannelPresence
import uk.co.valroro.lib.pubnub.GetChannelPresence
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.bodylovekaylabrenda.R
import timber.log.Timber

/**
 * Opens the live stream of a group (and event) for [fragment]'s user as a viewer, after a presence
 * check: a member already present on the live stream channel (watching on another device) is asked
 * first whether to watch here.
 */
class LiveStreamNavigation(private val fragment: Fragment) {

    /**
     * Lazy and scoped to the fragment; it is first read in observe, at onCreate, not during
     * construction.
     */
    private val viewModel: ViewModel by fragment.viewModels()

    init {
        fragment.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) = observe()
        })
    }

    private fun observe() {
        viewModel.navigation.observe(fragment) { navigation ->
            when (navigation) {
                is Navigation.Open -> open(navigation.groupKey, navigation.eventId)
                is Navigation.AlreadyWatching -> messageDialog(fragment) {
                    configureLiveStreamDialog(fragment.resources, this, navigation.groupKey, navigation.eventId, it)
                }.show()
                null -> Unit
            }
            // Clearing the value after handling it keeps a later observer, such as one added after
            // a configuration change, from opening the stream or dialog again; the null this posts
            // falls through the null branch.
            if (navigation != null) viewModel.navigation.value = null
        }
    }

    /** Opens the stream of [groupKey] (of [eventId] when given) once the presence check passes. */
    fun navigate(groupKey: String, eventId: String?) = viewModel.checkPresence(groupKey, eventId.orEmpty())

    /**
     * For example, navigate("g", null) reaches here as eventId "", and ifBlank passes null to the
     * intent; a blank id like " " becomes null too.
     */
    private fun open(groupKey: String, eventId: String) {
        fragment.startActivity(LivestreamActivity.createIntent(fragment.requireContext(), null, groupKey, eventId.ifBlank { null }))
    }

    sealed interface Navigation {
        /**
         * eventId is never null here; an empty string stands for "no event".
         */
        data class Open(val groupKey: String, val eventId: String) : Navigation
        data class AlreadyWatching(val groupKey: String, val eventId: String) : Navigation
    }

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val getChannelPresence: GetChannelPresence,
    ) : androidx.lifecycle.ViewModel() {

        /**
         * Holds the disposables handed to onSubscription; onCleared disposes all of them.
         */
        private val disposables = CompositeDisposable()
        val navigation = MutableLiveData<Navigation?>()

        /** Whether this member is already on the live stream channel decides how the stream opens. */
        fun checkPresence(groupKey: String, eventId: String) {
            // Results are delivered on the main thread so that navigation.value, which must be set
            // there, can be assigned directly. The success and error paths each go through a
            // PresenceFunction with the same group and event but a different last argument.
            getChannelPresence(PubNubClient.ChannelName.Livestream)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(DoOnNextConsumer(GroupLookupLambda(this, 1), 1) as Consumer<Disposable>)
                .subscribe(
                    { PresenceFunction(this, groupKey, eventId, 1).invoke(it) },
                    { PresenceFunction(this, groupKey, eventId, 0).invoke(it) },
                )
        }

        override fun onCleared() {
            disposables.clear()
        }

        companion object {
            @JvmStatic
            fun onPresenceLoaded(viewModel: ViewModel, groupKey: String, eventId: String, presence: ChannelPresence): Any {
                viewModel.navigation.value =
                    if (presence.isUserPresent) Navigation.AlreadyWatching(groupKey, eventId) else Navigation.Open(groupKey, eventId)
                return Unit
            }

            /** An unknown presence keeps no one from the stream. */
            @JvmStatic
            fun onPresenceError(viewModel: ViewModel, groupKey: String, eventId: String, error: Throwable): Any {
                Timber.w(error, "No presence for the live stream of $groupKey")
                viewModel.navigation.value = Navigation.Open(groupKey, eventId)
                return Unit
            }

            @JvmStatic
            fun acceptSubscription(lookup: GroupLookupLambda, value: Any?) {
                lookup.invoke(value)
            }

            /**
             * Returns the Boolean from CompositeDisposable.add, which is false if the composite
             * was already disposed.
             */
            @JvmStatic
            fun onSubscription(viewModel: ViewModel, disposable: Disposable): Any = viewModel.disposables.add(disposable)
        }
    }

    companion object {
        /** The already-watching dialog: watch here opens the stream, cancel closes the dialog. */
        @JvmStatic
        fun configureLiveStreamDialog(
            resources: Resources,
            navigation: LiveStreamNavigation,
            groupKey: String,
            eventId: String,
            builder: MessageDialogBuilder,
        ) {
            // Every text comes from resources except the cancel label, which uses the platform's
            // own string.
            builder.title = resources.getString(R.string.livestream_already_watching_title)
            builder.message = resources.getString(R.string.livestream_already_watching_message)
            builder.buttonText = resources.getString(R.string.livestream_watch_here)
            // Both buttons pass the same navigation, group and event, and differ only in the last
            // argument.
            builder.onButtonClick = { NavigationDialogFunction(navigation, groupKey, eventId, 0).invoke(it) }
            builder.negativeButtonText = resources.getString(android.R.string.cancel)
            builder.onNegativeButtonClick = { NavigationDialogFunction(navigation, groupKey, eventId, 1).invoke(it) }
        }

        @JvmStatic
        fun configureLiveStreamDialog(
            activity: FragmentActivity,
            title: String,
            navigation: LiveStreamNavigation,
            groupKey: String,
            eventId: String,
            builder: MessageDialogBuilder,
        ) {
            // The title must be set after this call, because the call fills in the default title
            // and would overwrite it.
            configureLiveStreamDialog(activity.resources, navigation, groupKey, eventId, builder)
            builder.title = title
        }

        @JvmStatic
        fun onDialogPositive(navigation: LiveStreamNavigation, groupKey: String, eventId: String, dialog: DialogInterface): Any {
            // The dialog is dismissed before the stream opens, so it is no longer showing when the
            // activity starts.
            dialog.dismiss()
            navigation.open(groupKey, eventId)
            return Unit
        }

        @JvmStatic
        fun onDialogNegative(navigation: LiveStreamNavigation, groupKey: String, eventId: String, dialog: DialogInterface): Any {
            dialog.dismiss()
            return Unit
        }
    }
}
