package uk.co.valroro.feature.message.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlin.math.hypot
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder

/** A fragment's view revealed in a growing circle, once; [getFinishedLiveData] tells when it is shown. */
class CircularReveal(fragment: Fragment) {

    internal val viewModel: RevealViewModel by fragment.viewModels()

    fun reveal(view: View): CircularReveal {
        val model = viewModel
        if (model.isRevealed()) {
            model.finished()
            return this
        }
        view.post { `CircularReveal$onViewCreated$1`.reveal(this, view, DividerColorBinder(model, 11).invoke(view.width) as RevealViewModel.Coordinates) }
        return this
    }

    fun getFinishedLiveData(): LiveData<Unit> = viewModel.finishedLiveData

    /** Whether the reveal has run, kept across recreation. */
    class RevealViewModel @Inject constructor(
        private val savedStateHandle: SavedStateHandle,
    ) : ViewModel() {
        val finishedLiveData = MutableLiveData<Unit>()

        /** Where in the view the reveal circle grows from. */
        data class Coordinates(val x: Int, val y: Int)

        fun isRevealed(): Boolean = savedStateHandle.get<Boolean>(KEY_REVEALED) == true

        fun finished() {
            savedStateHandle[KEY_REVEALED] = true
            finishedLiveData.value = Unit
        }

        companion object {
            private const val KEY_REVEALED = "revealed"

            /** Where the reveal of a view [width] wide grows from: its top end corner (DividerColorBinder 11). */
            @JvmStatic
            fun onRevealValue(@Suppress("UNUSED_PARAMETER") viewModel: RevealViewModel, width: Int): Coordinates = Coordinates(width, 0)
        }
    }
}

/** The reveal once the view is laid out: a circle growing from [coordinates] until it covers the view. */
class `CircularReveal$onViewCreated$1` {
    companion object {
        @JvmStatic
        fun reveal(reveal: CircularReveal, view: View, coordinates: CircularReveal.RevealViewModel.Coordinates) {
            val model = reveal.viewModel
            if (!view.isAttachedToWindow) {
                model.finished()
                return
            }
            val radius = hypot(view.width.toDouble(), view.height.toDouble()).toFloat()
            ViewAnimationUtils.createCircularReveal(view, coordinates.x, coordinates.y, 0f, radius).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        model.finished()
                    }
                })
                start()
            }
        }
    }
}

fun createCircularReveal(fragment: Fragment): CircularReveal = CircularReveal(fragment)
