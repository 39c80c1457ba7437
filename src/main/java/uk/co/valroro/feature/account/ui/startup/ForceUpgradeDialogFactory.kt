/*
 * Builds the startup force-upgrade dialogs for the current activity and carries out the action the
 * user picks. A misconfigured strategy gets a one-button dialog that continues through onSkip. A
 * required strategy gets an upgrade button, plus either a skip button or an exit button depending
 * on the soft flag. The upgrade button calls handleRequiredUpgrade, which opens the enterprise URL
 * through UrlNavAction or falls back to openPlayStore. Navigation errors are shown as a snackbar.
 */
package uk.co.valroro.feature.account.ui.startup

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.feature.deeplink.UrlNavAction.NavResult
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.buildMessageDialog
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

/**
 * Being activity-scoped, each activity gets its own instance, bound to that activity for strings,
 * dialogs and navigation.
 */
@ActivityScoped
internal class ForceUpgradeDialogFactory @Inject constructor(
  private val activity: FragmentActivity,
  private val urlNavAction: UrlNavAction
) {

  /**
   * Creates the dialog shown when the upgrade strategy is misconfigured; [onSkip] is invoked on confirmation.
   */
  fun createMisconfiguredDialog(upgradeStrategy: UpgradeStrategy.Misconfigured, onSkip: () -> Unit): ThemedDialog {
    return activity.buildMessageDialog { builder ->
      builder.setTitle(activity.getString(R.string.force_upgrade_misconfigured_title))
      // The version text from the strategy is formatted into the message string.
      builder.setMessage(activity.getString(R.string.force_upgrade_misconfigured_message, upgradeStrategy.versionText))
      builder.setPositiveText(activity.getString(android.R.string.ok))
      // Confirming only calls onSkip, so startup continues past the bad configuration.
      builder.setOnPositiveClick { onSkip() }
    }
  }

  /**
   * Creates the dialog asking the user to upgrade the app; [onSkip] is invoked when a soft upgrade is skipped.
   */
  fun createRequiredDialog(upgradeStrategy: UpgradeStrategy.Required, onSkip: () -> Unit): ThemedDialog {
    // Enterprise builds label the button "download". Other builds label it "update".
    val titleId = if (upgradeStrategy.isEnterpriseEnabled) R.string.force_upgrade_download else R.string.force_upgrade_update
    // The click lambdas read themedDialog only when a button is pressed, after the assignment
    // below has run, so lateinit lets them refer to the dialog being built.
    lateinit var themedDialog: ThemedDialog
    themedDialog = activity.buildMessageDialog { builder ->
      builder.setTitle(activity.getString(R.string.force_upgrade_title))
      builder.setMessage(activity.getString(R.string.force_upgrade_message, activity.getString(R.string.app_name)))
      builder.setPositiveText(activity.getString(titleId))
      builder.setOnPositiveClick { handleRequiredUpgrade(upgradeStrategy) }
      // Soft upgrades may be skipped. Otherwise the only other choice is leaving the app.
      if (upgradeStrategy.isSoftEnabled) {
        builder.setNegativeText(activity.getString(R.string.force_upgrade_skip))
        builder.setOnNegativeClick {
          themedDialog.dismiss()
          onSkip()
        }
      } else {
        builder.setNegativeText(activity.getString(R.string.force_upgrade_exit))
        builder.setOnNegativeClick {
          themedDialog.dismiss()
          // finishAffinity closes this activity and the ones below it in the task that share its
          // affinity, so the app is not left running on an old version.
          activity.finishAffinity()
        }
        // A required upgrade cannot be dismissed without choosing an action.
        @Suppress("UNCHECKED_CAST")
        builder.configureDialog(AvatarUploadTarget(24) as (Dialog) -> Unit)
      }
    }
    return themedDialog
  }

  private fun handleRequiredUpgrade(upgradeStrategy: UpgradeStrategy.Required) {
    val enterpriseUrl = upgradeStrategy.enterpriseUrlOrNull

    // A missing or empty enterprise URL falls back to the store even when enterprise is enabled.
    if (!upgradeStrategy.isEnterpriseEnabled || enterpriseUrl.isNullOrEmpty()) {
      openPlayStore()
    } else {
      val result = urlNavAction.navigate(enterpriseUrl, activity)
      // Errors carry a string resource id, which is resolved into the snackbar text.
      when (result) {
        NavResult.OK -> Unit
        is NavResult.Error -> Snackbars(activity).show(activity.getString(result.code))
      }
    }
  }

  private fun openPlayStore() {
    val appPackageName: String = activity.packageName
    try {
      // The market: scheme opens an installed store app. If nothing handles it, the catch opens
      // the web store page instead.
      val marketDeepLink = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
      activity.startActivity(marketDeepLink)
    } catch (e: ActivityNotFoundException) {
      val r = urlNavAction.navigate("https://play.google.com/store/apps/details?id=$appPackageName", activity)

      when (r) {
        NavResult.OK -> Unit
        is NavResult.Error -> Snackbars(activity).show(activity.getString(r.code))
      }
    }
  }

  companion object {
    @JvmStatic
    fun configureDialog(dialog: Dialog): Any {
      // Blocks both the back button and taps outside the dialog, so neither can close it. The Unit
      // result is returned as Any.
      dialog.setCancelable(false)
      dialog.setCanceledOnTouchOutside(false)
      return Unit
    }
  }
}
