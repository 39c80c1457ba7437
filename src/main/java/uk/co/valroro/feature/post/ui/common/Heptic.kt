package uk.co.valroro.feature.post.ui.common

import android.app.Application
import javax.inject.Inject

/** The haptic feedback of post actions, over the application's vibrator. */
class Heptic @Inject constructor(private val application: Application)
