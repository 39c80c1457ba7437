package uk.co.valroro.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import uk.co.valroro.feature.theme.wrapContext

/**
 * Base of the home activity: views inflated in it pass through the theme's view interceptors
 * (ViewPump), among them the global ones the Application registers.
 */
abstract class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContext(newBase))
    }
}
