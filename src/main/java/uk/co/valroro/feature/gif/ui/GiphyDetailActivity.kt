/*
 * Shows one GIF full-screen over a transparent window. It takes a GifResult from the
 * "GIPHY_PARCELABLE" extra and can hand it back under the same key. onCreate sets up edge-to-edge
 * drawing and inset padding, reads the extra, then calls showGif. showGif loads the image and
 * wires two taps: the image goes back without setting a result, while the overlay returns
 * RESULT_OK with the GifResult and finishes.
 */
package uk.co.valroro.feature.gif.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.feature.theme.wrapContextWithDefaults

@AndroidEntryPoint
class GiphyDetailActivity : Hilt_GiphyDetailActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrapContextWithDefaults())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Make the window background transparent
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.b)

        // Handle window insets
        val root = findViewById<View>(R.id.j)
        // The padding is applied to the root view each time the window's insets are dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(root, ::applyInsetsPadding)

        // API 33 and later use the typed overload; older versions read an untyped Parcelable and
        // cast it. A missing extra throws IllegalStateException, and an extra of another type
        // fails the cast.
        val gifResult = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("GIPHY_PARCELABLE", GifResult::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("GIPHY_PARCELABLE")
        }) as GifResult?
            ?: throw IllegalStateException("GifSet not passed")

        showGif(gifResult)
    }

    private fun showGif(gifResult: GifResult) {
        val overlay = findViewById<View>(R.id.f)
        val gifImage = findViewById<ImageView>(R.id.k)

        // Fade in the overlay
        ObjectAnimator.ofFloat(overlay, View.ALPHA, 0.0f, 1.0f).apply {
            // The overlay starts fading 500 ms after start() and is fully opaque at 1000 ms.
            startDelay = 500L
            duration = 500L
        }.start()

        // A null bestUrl is passed to Glide as an empty string.
        Glide.with(gifImage.context)
            .load(gifResult.bestUrl.orEmpty())
            .into(gifImage)

        gifImage.setOnClickListener { navigateBack() }

        overlay.setOnClickListener { returnResult(gifResult) }
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun returnResult(result: GifResult) {
        val intent = Intent().apply {
            // The key matches the one read in onCreate, so the caller reads the same GifResult
            // back.
            putExtra("GIPHY_PARCELABLE", result)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * getInsets takes the largest value per side over system bars, IME and cutout. For
         * example, a 48 px navigation bar with a 300 px keyboard gives a bottom padding of 300.
         * The insets are returned unconsumed, so dispatch continues to child views.
         */
        private fun applyInsetsPadding(
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }
    }

}
