package uk.co.valroro.feature.account.domain

import io.reactivex.Observable

/** The unread counts each time the server pushes them on the account's updates channel. */
interface ObserveUserNotifications : () -> Observable<UserNotifications>
