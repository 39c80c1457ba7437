/*
 * Checks under Robolectric which links and push-style key lookups DeepLinkArgumentsFactory turns
 * into DeepLinkArguments and which give null. A web link must match the server origin given to the
 * factory. App links, event links and query messages each map in their own way.
 */
package uk.co.valroro.feature.deeplink

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies a working android.net.Uri. A plain Application keeps the app's own startup
 * out of the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkArgumentsFactoryTest {
    /**
     * Web links must match this origin's scheme, host and port.
     */
    private val factory = DeepLinkArgumentsFactory("https://club.example.org")

    private fun create(link: String) = factory.create(Uri.parse(link))

    @Test
    fun takesOnlyLinksOfTheServersOrigin() {
        assertEquals(DeepLinkArguments(DeepLinkRequestType.POST, "12"), create("https://club.example.org/post/12"))
        // Scheme and host compare without regard to case.
        assertEquals(DeepLinkArguments(DeepLinkRequestType.GROUP, "abc"), create("HTTPS://Club.Example.org/group/abc"))
        // A path with no scheme or host is taken as a path on the server.
        assertEquals(DeepLinkArguments(DeepLinkRequestType.USER, "7"), create("/user/7"))
        assertNull(create("https://evil.example.org/post/12"))
        // A host that merely begins with the server's host is refused, as are a different scheme
        // and an explicit port.
        assertNull(create("https://club.example.org.evil.net/post/12"))
        assertNull(create("http://club.example.org/post/12"))
        assertNull(create("https://club.example.org:8443/post/12"))
        // Without a leading slash, the path is not read as one from the server's root.
        assertNull(create("post/12"))
        assertNull(factory.create(null as Uri?))
    }

    @Test
    fun takesAppLinksWholeButAnEventLinkAsItsEventAndAServerLinksText() {
        // A deeplink link is kept whole, except an event link, which yields EVENT with the segment
        // after it as the id.
        assertEquals(DeepLinkArguments(DeepLinkRequestType.APP_LINK, "deeplink://search?query=run"), create("deeplink://search?query=run"))
        assertEquals(DeepLinkArguments(DeepLinkRequestType.EVENT, "e1"), create("deeplink://event/e1"))
        // The message query parameter becomes the third field, with "+" decoded to a space.
        assertEquals(DeepLinkArguments(DeepLinkRequestType.GROUP, "g1", "New post"), create("https://club.example.org/group/g1?message=New+post"))
        // On the server's origin, a deeplink path names no known type, so the link is refused.
        assertNull(create("https://club.example.org/deeplink/events"))
    }

    @Test
    fun parsesTheRequestTypeFromTheFirstSegmentOrTheTypeValue() {
        assertEquals(DeepLinkArguments(DeepLinkRequestType.LOGIN_PASSWORD), create("https://club.example.org/login-password"))
        // The first segment names the type regardless of case, and the next segment is the id.
        assertEquals(DeepLinkArguments(DeepLinkRequestType.EVENT, "e1"), create("https://club.example.org/Event/e1"))
        assertNull(create("https://club.example.org/unknown/1"))
        // An empty path has no segment to name a type.
        assertNull(create("https://club.example.org/"))

        val push = mapOf("type" to "group", "id" to "g1", "message" to "New post in g1")
        // This overload reads values through a key lookup: "type" picks the request type, "id" the
        // id and "message" the text.
        assertEquals(DeepLinkArguments(DeepLinkRequestType.GROUP, "g1", "New post in g1"), factory.create { push[it] })
        assertNull(factory.create { mapOf("type" to "nope")[it] })
        // A lookup that finds no type yields null.
        assertNull(factory.create { null })
    }
}
