package uk.co.valroro.feature.message.domain

import io.reactivex.Observable
import uk.co.valroro.lib.pubnub.PubNubClient

/** The messages of the signed-in account's own updates channel. */
interface ObserveUpdatesChannel : () -> Observable<PubNubClient.Event.Message>
