/*
 * Checks both bodies of StringDispatchFunction through invoke: index 9 filters tags ignoring case,
 * and every other index looks up a purchase.
 */
package binding

import android.app.Application
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import io.reactivex.Maybe
import uk.co.valroro.feature.hashtag.domain.HashtagItem

/** The merged-lambda dispatcher picks its body by index: hashtag query filter (9) and purchase lookup (else). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringDispatchFunctionTest {

    @Test
    fun hashtagQueryKeepsMatchingTagsIgnoringCaseAndBlankKeepsAll() {
        val tags = listOf(HashtagItem("kotlin"), HashtagItem("java"))
        // KOT keeps only kotlin, so case is ignored; a query of only spaces returns the list
        // unchanged.
        assertEquals(listOf(HashtagItem("kotlin")), StringDispatchFunction("KOT", 9).invoke(tags))
        assertEquals(tags, StringDispatchFunction("  ", 9).invoke(tags))
    }

    @Test
    fun anyOtherIndexFindsThePurchaseOfTheProduct() {
        // The purchase JSON names one product, gold: the lookup's Maybe holds that purchase, and
        // for silver it completes empty.
        val purchase = Purchase("""{"productIds":["gold"],"purchaseToken":"t"}""", "")
        val found = StringDispatchFunction("gold", -1).invoke(listOf(purchase)) as Maybe<*>
        assertEquals(purchase, found.blockingGet())
        val none = StringDispatchFunction("silver", 24).invoke(listOf(purchase)) as Maybe<*>
        assertTrue(none.isEmpty.blockingGet())
    }
}
