package uk.co.valroro.feature.post.ui.create

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.UserRole
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.dialog.TextSwitch

/** The composer's settings wheel: the plans a new post can be locked behind. */
class PostCogwheel @Inject constructor(application: Application) {
    /**
     * The plans of [paywall] a new post in [group] can be locked behind, one switch each, on
     * when [saved] had it on. Only the group's admins lock posts; others get no switch.
     */
    fun lockSwitches(saved: TextSwitch.Group, group: Group, paywall: Paywall): List<TextSwitch> =
        if (group.userRole != UserRole.ADMIN) {
            emptyList()
        } else {
            paywall.plans.map { plan -> TextSwitch(plan.subscriptionId, plan.name, saved.switches[plan.subscriptionId]?.isChecked == true) }
        }
}
