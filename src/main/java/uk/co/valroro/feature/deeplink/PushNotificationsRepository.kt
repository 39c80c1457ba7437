package uk.co.valroro.feature.deeplink

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/** The deep links of the push messages received while the app runs, for whoever listens now. */
@Singleton
class PushNotificationsRepository @Inject constructor() {

    private val deepLinks = PublishSubject.create<DeepLinkArguments>()

    fun onPushReceived(arguments: DeepLinkArguments) = deepLinks.onNext(arguments)

    fun observeDeepLinks(): Observable<DeepLinkArguments> = deepLinks
}
