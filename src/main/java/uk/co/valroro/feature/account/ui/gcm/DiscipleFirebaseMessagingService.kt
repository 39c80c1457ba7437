package uk.co.valroro.feature.account.ui.gcm

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms

/**
 * Receives the community's push messages. A message's data names a deep link (type, id) and the
 * text to show; it is handed to whoever listens in the running app (the in-app banner, the event
 * screens) and shown as a notification that opens the app on that deep link. A message that names
 * a notification group is shown grouped under that group's summary. An event push sets the event
 * reminders again. Messages without a known type are ignored. A token FCM issues anew goes to the
 * backend through [GcmManager].
 */
@AndroidEntryPoint
class DiscipleFirebaseMessagingService : Hilt_DiscipleFirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationsRepository: PushNotificationsRepository

    @Inject
    lateinit var notificationFactory: NotificationFactory

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    @Inject
    lateinit var rescheduleEventAlarms: RescheduleEventAlarms

    @Inject
    lateinit var gcmManager: GcmManager

    override fun onNewToken(token: String) = gcmManager.onNewToken(token)

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.toIntent().extras ?: return
        @Suppress("UNCHECKED_CAST")
        val arguments = deepLinkArgumentsFactory.create(DeepLinkDispatcher(data, 2) as (String) -> String?) ?: return
        pushNotificationsRepository.onPushReceived(arguments)
        if (arguments.type == DeepLinkRequestType.EVENT) {
            rescheduleEventAlarms.reschedule()
                .subscribeBy(onError = { Timber.e(it, "Rescheduling event alarms failed") })
        }
        val group = getBundleValue(data, KEY_GROUP)
        if (group.isNullOrEmpty()) {
            notificationFactory.showBigTextNotification(arguments)
        } else {
            notificationFactory.showGroupedNotification(arguments, group)
        }
    }

    companion object {
        /** The data key naming the notification group a message belongs to. */
        const val KEY_GROUP = "group"

        @JvmStatic
        fun getBundleValue(bundle: Bundle, key: String): String? = bundle.getString(key)

        @JvmStatic
        fun logTokenError(error: Throwable): Any {
            Timber.e(error, "Registering the new FCM token failed")
            return Unit
        }
    }
}
