/*
 * Maps article responses through ArticleConverter, whose premium mapper is built from the
 * subscription-plan mappers, against a paywall that lists one plan. An article lists the plans it
 * is restricted to. The test expects it to stay locked while none of those plans is marked
 * subscribed, to be unlocked when it lists no plans, and to give no result when the response
 * carries no article.
 */
package uk.co.valroro.feature.article

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.feature.article.data.ArticleConverter
import uk.co.valroro.feature.article.data.ArticleResponseDto
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDto
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.feature.paywall.domain.Paywall

/** P23/P24 rest on this: an article restricted to a plan stays locked until the paywall reports the plan held. */
class ArticleLockTest {

    private val converter = ArticleConverter(PremiumStatusMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper())))

    private fun article(vararg plans: String) = ArticleResponseDto(
        ArticleResponseDto.ArticleDto(
            id = "2", fileId = "502", title = "Guide", url = "/articles/2/page",
            subscriptionPlanRestrictions = plans.map { SubscriptionScope.PlanRestrictionDto(SubscriptionPlanDto(id = it)) },
        )
    )

    /**
     * isSubscribed is true only when held names the single supporter plan, so held = null means no
     * plan is held.
     */
    private fun paywall(held: String?) = Paywall(
        plans = listOf(Paywall.Plan(subscriptionId = "supporter", name = "Supporter", productId = "supporter_monthly", isSubscribed = held == "supporter")),
    )

    @Test
    fun restrictedArticleLocksUntilItsPlanIsHeld() {
        val locked = converter.map(article("supporter"), paywall(held = null), liked = false)!!
        assertTrue(locked.isLocked)
        // The file id is still mapped on a locked article.
        assertEquals("502", locked.fileId)

        assertFalse(converter.map(article("supporter"), paywall(held = "supporter"), liked = false)!!.isLocked)
        assertFalse(converter.map(article(), paywall(held = null), liked = false)!!.isLocked)
        assertNull(converter.map(ArticleResponseDto(null), paywall(held = null), liked = false))
    }
}
