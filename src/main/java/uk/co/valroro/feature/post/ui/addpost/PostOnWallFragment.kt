package uk.co.valroro.feature.post.ui.addpost

import java.time.format.DateTimeFormatter
import uk.co.valroro.lib.design.datepicker.DateTimePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewAdapter
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.dialog.TextSwitchDialog
import uk.co.valroro.lib.recyclerview.DividerSpecs
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.EditTextSelectable

/**
 * Writes a new post for a group's wall (text, title, images, a poll, a link), or edits one; picked
 * images show in a preview list, and the first web address typed shows as a link card. On success the group's id goes back to the screen that
 * opened it ([PostOnWallNavigation.RESULT_KEY]) and this screen closes.
 */
abstract class PostOnWallFragment : Fragment(R.layout.fragment_post_on_wall) {

    @Inject
    lateinit var postSubmitErrorMapper: PostSubmitErrorMapper

    @Inject
    lateinit var atMentionWatcherFactory: AtMentionWatcherFactory

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var accountRepository: AccountRepository

    private val viewModel by viewModels<PostOnWallViewModel>()
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { viewModel.attach(it.toString()) } }
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { viewModel.attach(it.toString(), asFile = true) } }
    // Made with the view, on first use (FragmentSupplier).
    private var snackbarsLazy = lazy(FragmentSupplier(this, 0) as () -> Snackbars)
    private var attachmentsLazy = lazy(FragmentSupplier(this, 1) as () -> AttachmentPreviewAdapter)
    private var linkPreviewLazy = lazy(FragmentSupplier(this, 2) as () -> LinkPreviewController)
    private val snackbars: Snackbars get() = snackbarsLazy.value
    private val attachments: AttachmentPreviewAdapter get() = attachmentsLazy.value
    private val linkPreview: LinkPreviewController get() = linkPreviewLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
        snackbarsLazy = lazy(FragmentSupplier(this, 0) as () -> Snackbars)
        attachmentsLazy = lazy(FragmentSupplier(this, 1) as () -> AttachmentPreviewAdapter)
        linkPreviewLazy = lazy(FragmentSupplier(this, 2) as () -> LinkPreviewController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<EditText>(R.id.post_title_input)
        val text = view.findViewById<EditTextSelectable>(R.id.post_text_input)
        // '@' and '#' open suggestions of members and hashtags over the text.
        viewLifecycleOwner.lifecycle.addObserver(atMentionWatcherFactory.create(view.findViewById(R.id.post_mention_suggestions), text))
        val progress = view.findViewById<ProgressBar>(R.id.post_sending_progress)
        val send = view.findViewById<View>(R.id.post_send_button)

        val pollQuestion = view.findViewById<EditText>(R.id.post_poll_question_input)
        val pollOptions = view.findViewById<EditText>(R.id.post_poll_options_input)
        val link = view.findViewById<EditText>(R.id.post_link_input)
        // The picked images' and files' rows, each taken off with its remove button.
        view.findViewById<RecyclerView>(R.id.post_attachments_list).let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = attachments
        }
        // The card of the first web address of the link or the text.
        linkPreview.watch(link, text)
        if (savedInstanceState == null) {
            viewModel.args.title?.let(title::setText)
            viewModel.args.text?.let(text::setText)
        }
        view.findViewById<View>(R.id.post_attach_image_button).setOnClickListener { pickImage.launch("image/*") }
        view.findViewById<View>(R.id.post_attach_file_button).setOnClickListener { pickFile.launch("*/*") }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            attachments.submitList(state.attachments.map {
                val file = it.uploadFile
                if (viewModel.isFile(file.uri)) AttachmentPreviewItem.File(file.uri, file.name, file.size, it.progressPercent)
                else AttachmentPreviewItem.Image(file.uri, file.name, it.progressPercent)
            })
        }

        val publishAt = view.findViewById<EditText>(R.id.post_publish_at_input)
        view.findViewById<View>(R.id.post_publish_at_pick).setOnClickListener {
            DateTimePickerDialog(childFragmentManager).show { at -> publishAt.setText(at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US))) }
        }
        send.setOnClickListener {
            // A publication time given puts the post on the wall then (the scheduled posts until then).
            val at = publishAt.text.toString().trim().takeIf(String::isNotEmpty)?.let { text ->
                runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { isLenient = false }.parse(text)!! }.getOrElse {
                    snackbars.showError(getString(R.string.post_on_wall_publish_at_invalid))
                    return@setOnClickListener
                }
            }
            val extras = PostOnWallViewModel.Extras(
                pollQuestion = pollQuestion.text.toString(),
                // One option a line.
                pollOptions = pollOptions.text.lines(),
                link = link.text.toString(),
                publishAt = at?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it) },
            )
            viewModel.submit(title.text.toString(), text.text.toString(), extras)
        }
        viewModel.sending.observe(viewLifecycleOwner) { sending ->
            progress.visibility = if (sending) View.VISIBLE else View.GONE
            send.isEnabled = !sending
        }
        viewModel.errors.observeEvent(viewLifecycleOwner) { snackbars.showError(postSubmitErrorMapper.map(it)) }
        viewModel.posted.observeEvent(viewLifecycleOwner) { groupId ->
            setFragmentResult(PostOnWallNavigation.RESULT_KEY, bundleOf(PostOnWallNavigation.RESULT_GROUP_ID to groupId))
            findNavController().popBackStack()
        }
    }

    /** The concrete class the app instantiates; Hilt injects the fields declared above into it. */
    class EntryPoint : Hilt_PostOnWallFragment_EntryPoint()

    companion object {
        fun buildArguments(args: PostOnWallArgs): Bundle = bundleOf(PostOnWallNavigation.ARGS to args)

        // What the screen makes once its view is there (FragmentSupplier, by its indexes).
        @JvmStatic
        fun provideValue(fragment: PostOnWallFragment): Snackbars = Snackbars(fragment.requireView())

        /** The attachments' rows, each taken off with its remove button. */
        @JvmStatic
        fun provideState(fragment: PostOnWallFragment): AttachmentPreviewAdapter =
            AttachmentPreviewAdapter { fragment.viewModel.remove(it.uri) }

        /** The card of the first web address of the link or the text. */
        @JvmStatic
        fun provideResult(fragment: PostOnWallFragment): LinkPreviewController =
            LinkPreviewController(fragment, fragment.requireView().findViewById(R.id.post_link_preview), fragment.snackbars)

        // PageFunction 17 and 18: nothing creates them.
        /** A dialog of [switches], saved with its action button. */
        @JvmStatic
        fun buildSwitchDialog(fragment: PostOnWallFragment, switches: List<*>, builder: TextSwitchDialog.Builder): Any {
            builder.switches = switches.filterIsInstance<TextSwitch>()
            builder.actionButtonText = fragment.getString(R.string.post_on_wall_dialog_ok)
            return Unit
        }

        /** A dialog naming the attachments of [state], closed with one button. */
        @JvmStatic
        fun buildStateDialog(fragment: PostOnWallFragment, state: PostOnWallViewModel.State, builder: MessageDialogBuilder): Any {
            builder.message = state.attachments.joinToString("\n") { it.uploadFile.name }
            builder.buttonText = fragment.getString(R.string.post_on_wall_dialog_ok)
            return Unit
        }

        /** A dialog telling [message], closed with one button; [shown] receives the dialog once made. */
        @JvmStatic
        fun configureDialog(shown: Ref.ObjectRef<*>, message: String, fragment: PostOnWallFragment, builder: MessageDialogBuilder) {
            builder.message = message
            builder.buttonText = fragment.getString(R.string.post_on_wall_dialog_ok)
            @Suppress("UNCHECKED_CAST")
            builder.onDialogCreated = { dialog -> (shown as Ref.ObjectRef<Dialog?>).element = dialog }
        }

        // ValueLambda 0 and 1: nothing creates them.
        /** Shows [dialog]. */
        @JvmStatic
        fun handleDialog(dialog: Dialog): Any {
            dialog.show()
            return Unit
        }

        /** The list's dividers: drawn, in grey. */
        @JvmStatic
        fun configureDivider(specs: DividerSpecs): Any {
            specs.color(Color.LTGRAY)
            specs.enable()
            return Unit
        }
    }
}
