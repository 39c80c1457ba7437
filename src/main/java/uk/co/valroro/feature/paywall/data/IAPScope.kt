package uk.co.valroro.feature.paywall.data

/** Something a one-time store product ([productName]) unlocks. */
interface IAPScope {
    val productName: String?
}
