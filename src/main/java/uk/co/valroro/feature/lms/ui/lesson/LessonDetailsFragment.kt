/*
 * Shows one course lesson as local web content inside a Capacitor bridge, with a toolbar tick and
 * a bottom bar for marking the lesson complete and moving to the next one. In onViewCreated the
 * fragment builds the Presenter, then a Bridge that uses the presenter as its page listener and
 * MyRouteProcessor for its routes, then starts observing the view model. The lesson state feeds
 * Presenter.updateState, and results from the completion actions are turned into navigation,
 * snackbars or fragment results for the parent. Audio focus is taken on pause, on view teardown
 * and on each lesson change, and the media session service is stopped then too.
 */
package uk.co.valroro.feature.lms.ui.lesson

import android.content.Context
import android.content.pm.ApplicationInfo
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.annotation.RestrictTo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.getcapacitor.Bridge
import com.getcapacitor.CapConfig
import com.getcapacitor.ProcessedRoute
import com.getcapacitor.RouteProcessor
import com.getcapacitor.WebViewListener
import com.google.android.material.snackbar.Snackbar
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.feature.account.ui.email.ChipCloseListener
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.databinding.FragmentLessonDetailsBinding
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.LmsNavigation
import uk.co.valroro.feature.lms.ui.capacitor.MediaSessionPlugin
import uk.co.valroro.feature.lms.ui.lmsNavigation
import uk.co.valroro.lib.design.TickView
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.lib.resources.R as ResourcesR

abstract class LessonDetailsFragment : Fragment(R.layout.fragment_lesson_details) {
    /**
     * Provided by Hilt through the LessonDetailsEntryPoint subclass, and read in onViewCreated.
     */
    @Inject
    lateinit var bridgeFactory: BridgeFactory

    private val viewModel: LessonDetailsViewModel by viewModels()
    private val navigation: LmsNavigation = lmsNavigation()

    private val binding by viewBinding(FragmentLessonDetailsBinding::bind)

    /**
     * Nullable so that a bridge left over from an earlier view can be destroyed before it is
     * replaced, and so the lifecycle callbacks can skip it when it was never built.
     */
    private var bridge: Bridge? = null
    private lateinit var snackbars: Snackbars
    private lateinit var presenter: Presenter
    /**
     * A new instance is made on every onViewCreated; onDestroyView stops its service.
     */
    private var mediaSessionPlugin: MediaSessionPlugin? = null

    /**
     * The bridge outlives single views and is only torn down with the fragment itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        bridge?.onDestroy()
    }

    /**
     * Taking focus here makes the current holder of audio focus get a transient loss before the
     * view goes away.
     */
    override fun onDestroyView() {
        requestAudioFocus()
        mediaSessionPlugin?.stopMediaSessionService()
        super.onDestroyView()
    }

    override fun onPause() {
        requestAudioFocus()
        super.onPause()
    }

    /**
     * Asks for transient media focus; the empty change listener means any later focus changes are
     * ignored, and the request result is not checked.
     */
    private fun requestAudioFocus() {
        requireActivity()
            .getSystemService(Context.AUDIO_SERVICE)
            .let { it as AudioManager }
            .requestAudioFocus(
                AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .apply {
                        setAudioAttributes(
                            AudioAttributes
                                .Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build(),
                        )
                        setAcceptsDelayedFocusGain(true)
                        setOnAudioFocusChangeListener {}
                    }.build(),
            )
    }

    /**
     * Runs when the presenter sees new lesson content: it stops the old media session, takes focus
     * again, then reloads the bridge so the web view loads the new page.
     */
    private fun onPlaybackRelease(mediaSessionPlugin: MediaSessionPlugin?) {
        mediaSessionPlugin?.stopMediaSessionService()
        requestAudioFocus()
        bridge?.reload()
    }

    /**
     * The order matters: presenter must exist before createBridge, because configureBridge reads
     * fragment.presenter, a lateinit field that would throw if not yet set.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        mediaSessionPlugin = MediaSessionPlugin()
        val plugin = mediaSessionPlugin

        presenter =
            Presenter(
                binding = binding,
                toggleCompletionState = { viewModel.toggleCompletion() },
                onNextLesson = { currentLesson, nextLessonId ->
                    if (currentLesson.isCompleted) {
                        navigateToLesson(nextLessonId)
                    } else {
                        viewModel.markAsCompleted()
                    }
                },
                onCompleteCourse = { viewModel.markAsCompleted() },
            )

        // Destroys any bridge still held from a previous view of this fragment before building the
        // new one.
        bridge?.onDestroy()
        bridge =
            bridgeFactory.createBridge(
                fragment = this,
                savedInstanceState = savedInstanceState,
            ) { configureBridge(this@LessonDetailsFragment, plugin, this) }

        // Set before the observers are registered, so the first state the presenter gets already
        // reloads the bridge through onPlaybackRelease.
        presenter.lessonChangedCallback = { onPlaybackRelease(plugin) }

        snackbars = Snackbars(view)

        observeMarkAsCompleted()
        observeToggleCompletion()
        observeLessonState()
        // Tells the parent that a lesson was opened as soon as the view exists, before any state
        // has arrived.
        notifyLessonChanged()
    }

    private fun observeToggleCompletion() {
        viewModel.toggleCompletionResult.observe(viewLifecycleOwner) { completion ->
            onToggleCompletion(completion)
        }
    }

    private fun observeMarkAsCompleted() {
        viewModel.markAsCompletedResult.observe(viewLifecycleOwner) { event ->
            onMarkAsCompleted(event)
        }
    }

    private fun observeLessonState() {
        viewModel.lessonState.observe(viewLifecycleOwner) { state ->
            onLessonStateResult(state)
        }
    }

    private fun notifyLessonChanged() {
        parentFragmentManager.setFragmentResult(LESSON_CHANGED_KEY, Bundle.EMPTY)
        // This literal key differs from COURSE_COMPLETED_KEY ("on_course_changed" versus
        // "on_course_completed").
        parentFragmentManager.setFragmentResult("on_course_changed", Bundle.EMPTY)
    }

    private fun notifyCourseCompleted() {
        // Clears any pending lesson-changed result so the parent does not also get it along with
        // the completion result.
        parentFragmentManager.clearFragmentResult(LESSON_CHANGED_KEY)
        parentFragmentManager.setFragmentResult(COURSE_COMPLETED_KEY, Bundle.EMPTY)
    }

    /**
     * Maps web view requests to files: any path containing "index" is served from the lesson page
     * file, and other paths must be a known asset path or a .ttf font.
     */
    class MyRouteProcessor(
        private val page: File,
    ) : RouteProcessor {
        @Throws(IOException::class)
        override fun process(
            basePath: String?,
            path: String,
        ): ProcessedRoute {
            Timber.d("basePath: $basePath path: $path")

            // Both checks are substring matches, so a path only needs to contain an asset path or
            // ".ttf" anywhere.
            val isKnownAsset = LessonDetailsViewModel.assetPaths().any { path.contains(it) }
            val isFont = path.contains(".ttf")

            // an index page is served from the lesson page file
            if (path.contains("index")) {
                return ProcessedRoute().apply { this.path = page.path }
            } else {
                // A path that matches none of the cases fails the request with an IOException
                // instead of producing a route.
                if (!isKnownAsset && !isFont) {
                    throw IOException("Flow control")
                }
                return ProcessedRoute().apply {
                    isAsset = true
                    isIgnoreAssetPath = true
                    // Every slash is removed, not only the leading one: "/fonts/a.ttf" becomes
                    // "fontsa.ttf", and that is looked up as an asset with the asset path ignored.
                    val temp = path.replace("/", "")
                    this.path = temp
                }
            }
        }
    }

    /**
     * A success updates the presenter; an HTTP failure goes to handleHttpError, and any other
     * failure to a snackbar.
     */
    private fun onLessonStateResult(result: Result<LessonDetailsViewModel.State>) {
        result.fold(
            onSuccess = { state -> presenter.updateState(state) },
            onFailure = { error ->
                when (error) {
                    is HttpException -> handleHttpError(error, presenter)
                    else -> showError(error)
                }
            },
        )
    }

    /**
     * Checked in this order: error, then course completion (pop back to the parent), then next
     * lesson (navigate); discard is called in each handled branch but not when no lesson is
     * returned.
     */
    private fun onMarkAsCompleted(completed: LessonDetailsViewModel.OnMarkAsCompleted) {
        val throwable = completed.throwable
        if (throwable != null) {
            showError(throwable)
            completed.discard()
            return
        }
        // Compared with true because isCourseCompleted may be null, which counts as not completed.
        if (completed.isCourseCompleted == true) {
            notifyCourseCompleted()
            completed.discard()
            parentFragmentManager.popBackStack()
            return
        }
        completed
            .retrieveLessonForCompletion()
            ?.also { completed.discard() }
            ?.let { navigateToLesson(it.id) }
    }

    /**
     * Unlike onMarkAsCompleted, a returned lesson here only notifies the parent and stays on the
     * current lesson, and the lesson check comes before the course check.
     */
    private fun onToggleCompletion(completion: LessonDetailsViewModel.OnToggleCompletion) {
        val throwable = completion.throwable
        if (throwable != null) {
            showError(throwable)
            completion.discard()
            return
        }
        if (completion.retrieveLessonForCompletion() != null) {
            notifyLessonChanged()
            completion.discard()
            return
        }
        if (completion.isCourseCompleted == true) {
            notifyCourseCompleted()
            completion.discard()
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Errors with no message show nothing; the snackbar is anchored above the bottom bar so it
     * does not cover the button.
     */
    private fun showError(error: Throwable) {
        error.message?.let {
            snackbars.make(it, Snackbar.LENGTH_LONG)?.apply { anchorView = binding.lessonBottomBar }?.show()
        }
    }

    private fun navigateToLesson(id: Lesson.Id) {
        navigation.openLesson(viewModel.courseId, id)
    }

    /**
     * A 404 swaps the content for the "lesson not found" message and hides the bottom bar; any
     * other status code becomes a snackbar.
     */
    private fun handleHttpError(
        error: HttpException,
        presenter: Presenter,
    ) {
        when (error.code()) {
            404 -> presenter.showLessonError()
            else -> showError(error)
        }
    }

    /**
     * Keeps the binding and the click actions passed in by the fragment, and as the bridge's
     * WebViewListener it learns when each page finishes loading.
     */
    class Presenter(
        private val binding: FragmentLessonDetailsBinding,
        private val toggleCompletionState: () -> Unit,
        private val onNextLesson: (lesson: Lesson, nextLessonId: Lesson.Id) -> Unit,
        private val onCompleteCourse: () -> Unit,
    ) : WebViewListener() {
        /**
         * The latest state, kept so onPageLoaded can redraw the bottom bar after the page loads.
         */
        private var state: LessonDetailsViewModel.State? = null

        /**
         * Holds the last lesson content value; it starts null, so the first state with non-null
         * content counts as a change.
         */
        private var currentLessonId: String? = null

        // Invoked when the displayed lesson content changes
        var lessonChangedCallback: () -> Unit = { noOp() }

        init {
            // The message panel starts hidden and only showLessonError shows it.
            binding.lessonMessage.container.isVisible = false
            setupAppBar()
        }

        /**
         * In the code here, this is the only place that shows the bottom bar; updateBottomBar can
         * hide it but never shows it again.
         */
        override fun onPageLoaded(view: WebView?) {
            binding.lessonBottomBar.isVisible = true
            state?.also { updateBottomBar(it.lesson, it.nextLesson) }
        }

        fun updateState(state: LessonDetailsViewModel.State) {
            this.state = state
            binding.lessonMessage.container.isVisible = false
            binding.toolbar.setLogo(null)
            binding.toolbar.title = state.lesson.title
            updateBottomBar(state.lesson, state.nextLesson)
            setupCompletionTick(state.lesson)
            updateLessonId(state.lesson)
        }

        /**
         * Compares content, not lesson id, so a new state for the same content does not reload the
         * bridge.
         */
        private fun updateLessonId(lesson: Lesson) {
            val newLessonId = lesson.content
            if (currentLessonId == lesson.content) {
                return
            }

            currentLessonId = newLessonId
            lessonChangedCallback()
        }

        /**
         * Four cases: no next lesson and completed hides the bar; no next lesson and not completed
         * shows "mark as complete" wired to onCompleteCourse; next lesson and completed shows
         * "next lesson"; next lesson and not completed shows the next lesson's name with "mark as
         * complete".
         */
        private fun updateBottomBar(
            lesson: Lesson,
            nextLesson: Lesson?,
        ) {
            when (nextLesson) {
                null -> {
                    when {
                        lesson.isCompleted -> binding.lessonBottomBar.isVisible = false
                        else -> {
                            binding.nextLessonName.isVisible = false
                            binding.nextLessonButton.setText(ResourcesR.string.lms_mark_as_complete)
                            binding.nextLessonButton.setOnClickListener { onCompleteCourse() }
                        }
                    }
                }
                else -> {
                    when {
                        lesson.isCompleted -> {
                            binding.nextLessonName.isVisible = false
                            binding.nextLessonButton.setText(ResourcesR.string.lms_next_lesson)
                        }
                        else -> {
                            binding.nextLessonName.apply {
                                isVisible = true
                                text = context.getString(ResourcesR.string.lms_next_lesson_name, nextLesson.title)
                            }
                            binding.nextLessonButton.setText(ResourcesR.string.lms_mark_as_complete)
                        }
                    }
                    // In both next-lesson cases the click is handled by the same
                    // ChipCloseListener, built with this presenter, both lessons and 3.
                    binding.nextLessonButton.setOnClickListener(ChipCloseListener(this, lesson, nextLesson, 3))
                }
            }
        }

        private fun setupAppBar() {
            binding.appBar.isVisible = true
            binding.toolbar.inflateMenu(R.menu.lesson_details)
            // The completion item stays hidden until the first state arrives, when
            // setupCompletionTick shows it.
            binding.toolbar.menu.findItem(R.id.completion).isVisible = false
        }

        /**
         * The tick is toggled only when its checked state differs from lesson.isCompleted, so
         * repeated states with the same value leave it unchanged.
         */
        private fun setupCompletionTick(lesson: Lesson) {
            with(binding.toolbar.menu.findItem(R.id.completion)) {
                isVisible = true
                actionView?.findViewById<TickView>(R.id.tick)?.let { tickView ->
                    if (tickView.isChecked) {
                        if (!lesson.isCompleted) {
                            tickView.toggle()
                        }
                    } else if (lesson.isCompleted) {
                        tickView.toggle()
                    }
                    // The click listener holds the presenter only weakly; once the presenter is
                    // collected, clicks do nothing.
                    val reference = WeakReference(this@Presenter)
                    tickView.setOnClickListener { reference.get()?.toggleCompletionState?.invoke() }
                }
            }
        }

        fun showLessonError() {
            binding.lessonBottomBar.isVisible = false
            binding.lessonMessage.container.isVisible = true
            binding.lessonMessage.message.setText(ResourcesR.string.lms_lesson_not_found)
        }

        companion object {
            /** The bottom bar's button: the lesson is done, the next one opens. */
            @JvmStatic
            fun onNextLessonClick(presenter: Presenter, lesson: Lesson, nextLesson: Lesson, view: View) =
                presenter.onNextLesson(lesson, nextLesson.id)

            /** lessonChangedCallback's default (DefaultSupplier 12). */
            @JvmStatic
            fun noOp() {
            }
        }
    }

    class BridgeFactory
        @Inject
        constructor(
            @ServerUrl private val serverUrl: String,
        ) {
            fun createBridge(
                fragment: Fragment,
                savedInstanceState: Bundle?,
                configure: Bridge.Builder.() -> Unit,
            ): Bridge {
                // Only the host of the server URL is used, so its scheme, port and path are
                // dropped; toHttpUrl throws IllegalArgumentException if the URL cannot be parsed.
                val config =
                    CapConfig
                        .Builder(fragment.requireView().context)
                        .setHostname(serverUrl.toHttpUrl().host)
                        .setAndroidScheme("https")
                        .setWebContentsDebuggingEnabled(
                            (fragment.requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
                        )
                        .setLoggingEnabled(true)
                        .setHTML5mode(false)
                        .create()

                // The caller's configure block runs after instance state and config are set and
                // before create.
                return Bridge
                    .Builder(fragment)
                    .setInstanceState(savedInstanceState)
                    .setConfig(config)
                    .apply(configure)
                    .create()
            }
        }

    /**
     * The concrete fragment Hilt injects; LessonDetailsFragment itself is abstract.
     */
    @AndroidEntryPoint
    class LessonDetailsEntryPoint : Hilt_LessonDetailsFragment_LessonDetailsEntryPoint()

    /**
     * Throws if called before onViewCreated, since presenter is lateinit.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    fun getPresenter(): Presenter = presenter

    companion object {
        const val LESSON_CHANGED_KEY = "on_lesson_changed"
        const val COURSE_COMPLETED_KEY = "on_course_completed"

        /** The bridge's listener, media plugin and routes (SwitchFunction 12). */
        @JvmStatic
        fun configureBridge(fragment: LessonDetailsFragment, plugin: MediaSessionPlugin?, builder: Bridge.Builder) {
            // Reads the fragment's presenter and view model, so it must only run after the
            // presenter is assigned in onViewCreated; a null plugin is simply not registered.
            builder.addWebViewListener(fragment.presenter)
            if (plugin != null) builder.addPluginInstance(plugin)
            builder.setRouteProcessor(MyRouteProcessor(fragment.viewModel.lessonPage))
        }
    }
}
