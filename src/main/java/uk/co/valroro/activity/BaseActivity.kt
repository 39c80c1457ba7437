package uk.co.valroro.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.dispatch2.IndexedDispatcher
import uk.co.valroro.feature.theme.wrapContext

/**
 * Base of the home activity: views inflated in it pass through the theme's view interceptors
 * (ViewPump), among them the global ones the Application registers, and the home's own: the
 * player item of every toolbar and the banners of the banner anchors (IndexedDispatcher 2).
 */
abstract class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContext(newBase) { IndexedDispatcher(2)(this) })
    }
}
