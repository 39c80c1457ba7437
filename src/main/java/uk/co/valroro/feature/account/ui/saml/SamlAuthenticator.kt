/*
 * Wraps an activity-result launcher for the SAML web-view flow, which takes a URL string and
 * reports a Boolean success. The companion offers Fragment and FragmentActivity builders,
 * registration helpers built on SamlWebViewAuthFlowActivity.Contract, and onAuthResult, which
 * forwards a result to an instance's stored callback. The launcher is obtained once in init, while
 * setOnResult can replace the callback at any time.
 */
package uk.co.valroro.feature.account.ui.saml

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SamlAuthenticator(activityResultLauncher: ((Boolean) -> Unit) -> ActivityResultLauncher<String>) {

    companion object {

        fun Fragment.fromFragment() = SamlAuthenticator(launcherFactory(ResultLauncherFactory(this, 2)))
        fun FragmentActivity.fromActivity() = SamlAuthenticator(launcherFactory(ResultLauncherFactory(this, 1)))

        @Suppress("UNCHECKED_CAST")
        private fun launcherFactory(factory: ResultLauncherFactory) =
            factory as ((Boolean) -> Unit) -> ActivityResultLauncher<String>

        /**
         * Both helpers call registerForActivityResult, which AndroidX requires before the host
         * reaches the STARTED state.
         */
        fun registerForActivity(activity: FragmentActivity, onResult: (Boolean) -> Unit) = registerActivityLauncher(activity, onResult)

        fun registerForFragment(fragment: Fragment, onResult: (Boolean) -> Unit) = registerFragmentLauncher(fragment, onResult)

        @JvmStatic
        fun onAuthResult(authenticator: SamlAuthenticator, isSuccessful: Boolean) {
            // Does nothing when no callback has been set.
            authenticator.onResult?.invoke(isSuccessful)
        }

        private fun registerActivityLauncher(activity: FragmentActivity, onResult: (Boolean) -> Unit) =
            activity.registerForActivityResult(SamlWebViewAuthFlowActivity.Contract(), onResult)

        private fun registerFragmentLauncher(fragment: Fragment, onResult: (Boolean) -> Unit) =
            fragment.registerForActivityResult(SamlWebViewAuthFlowActivity.Contract(), onResult)
    }

    private var launcher: ActivityResultLauncher<String>? = null

    private var onResult: ((Boolean) -> Unit)? = null

    init {
        launcher = activityResultLauncher(ResultLauncherFactory(this, 0) as (Boolean) -> Unit)
    }

    /**
     * Silently does nothing if no launcher was obtained.
     */
    fun launchAuthFlow(embedUrl :String) {
        launcher?.launch(embedUrl)
    }

    /**
     * Passing null clears the callback, so later onAuthResult calls are dropped.
     */
    fun setOnResult(onResultCallback: ((Boolean) -> Unit)?) {
        onResult = onResultCallback
    }
}
