package uk.co.valroro.feature.deeplink

/** Opens a deep link given as a URL or a path of the server ("/post/12"). */
interface OpenDeeplink {
    fun open(url: String)
}
