/*
 * Runs an onboarding screen where the user sets a display name, may pick an avatar, may correct an
 * unconfirmed e-mail address and fills in custom profile fields before saving. onViewCreated wires
 * the username field, the LiveData observers and the click listeners, then asks the view model to
 * load; the account and custom-field results fill in the form. Every edit, check or pick re-runs
 * isFormValid through updateSubmitEnabled, which decides whether Save is enabled. A valid save
 * shows progress and calls viewModel.submit, and the save result either shows an error or reports
 * completion to a callback or through a fragment result. Text watchers are kept in one shared map
 * so onDestroyView can detach them all.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.core.graphics.ColorUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.OnBoardingAccountFragmentBinding
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload.ClientError
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel.OnAvatarUploadEvent
import uk.co.valroro.feature.mediapicker.ImagePicker
import uk.co.valroro.feature.mediapicker.image
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/**
 * Most of the logic sits in this class; the companion's static helpers take the fragment as their
 * first argument and reach its private members.
 */
abstract class SetupAccountFragment : Fragment(R.layout.g) {
    /**
     * When set, this replaces the fragment-result notification in notifySetupComplete.
     */
    private var onSetupComplete: (() -> Unit)? = null

    /**
     * Only one callback is kept, so a later call replaces an earlier one; set it before a save can
     * succeed.
     */
    fun setOnSetupComplete(callback: () -> Unit) {
        onSetupComplete = callback
    }

    /**
     * The last image picked in this fragment; its URI is sent on submit, and null sends no avatar.
     */
    private var avatarFile: DocumentFile? = null

    /** The account's e-mail address as loaded; the e-mail field shows while it is unconfirmed. */
    private var accountEmail: String? = null

    /**
     * Invoked by the username text watcher with the current text, where null becomes an empty
     * string.
     */
    private val onUsernameChanged = SetupAccountFragmentCallback(this, 2)

    /**
     * Invoked by the e-mail text watcher, which showEmailField attaches only once the field is
     * shown.
     */
    private val onEmailChanged = SetupAccountFragmentCallback(this, 3)

    /**
     * Null until setupUsernameField runs; every "?.let" on it, including the Save click, does
     * nothing before then.
     */
    private var usernameValidator: UsernameValidator? = null

    /**
     * Valid only while the view exists; the watchers and observers that use it are removed or
     * bound to the view's lifecycle.
     */
    private val binding: OnBoardingAccountFragmentBinding by viewBinding(OnBoardingAccountFragmentBinding::bind)

    /**
     * Lazy because requireContext needs an attached fragment; it is computed once and outlives
     * view recreation.
     */
    private val postColorFamily: ColorFamily.Post by lazy {
        ColorFamily.Post.getOrCreate(requireContext())
    }

    /**
     * Supplies the placeholder drawable shown while an avatar loads or when there is none.
     */
    private val drawables: ThemeDrawables.Family by lazy {
        ThemeDrawables(requireContext()).getFamily(postColorFamily)
    }

    // Primary post colour at 20% alpha
    private val accentColor: Int by lazy {
        ColorUtils.setAlphaComponent(postColorFamily.primaryColor(), 51f.roundToInt())
    }

    /**
     * Builds a new Snackbars from requireView on every access, so it works only while the view
     * exists.
     */
    @Suppress("UNCHECKED_CAST")
    private val snackbars: Snackbars
        get() = getSnackbarsFor(this)

    /** The custom fields' views of the current view, in the order they show. */
    @Suppress("UNCHECKED_CAST")
    private val customFieldViews: MutableList<View> by lazy(SetupAccountFragmentSupplier(this, 1) as () -> MutableList<View>)

    /**
     * Created on the first avatar load and reused after that.
     */
    @Suppress("UNCHECKED_CAST")
    private val imageLoader: RequestManager by lazy(SetupAccountFragmentSupplier(this, 3) as () -> RequestManager)

    /**
     * Checks the custom field views, one at a time on edit or focus, or all of them in
     * isFormValid.
     */
    private val profileFieldValidator = EditProfileFieldValidator()

    /**
     * One watcher per EditText, so that onDestroyView can remove each of them; registering a
     * second watcher for the same field would replace its map entry.
     */
    private val textWatchers: MutableMap<EditText, TextWatcher> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    private val filePicker: ImagePicker by lazy(SetupAccountFragmentSupplier(this, 2) as () -> ImagePicker)

    /**
     * Scoped to this fragment, so it survives view recreation but not the fragment.
     */
    private val viewModel: SetupAccountViewModel by viewModels()

    companion object {
        // The result bundle is empty, so whoever listens learns only that setup finished.
        const val SETUP_COMPLETED_KEY = "account_setup_completed"

        @JvmStatic
        fun handleSaveClick(fragment: SetupAccountFragment, view: View) {
            fragment.usernameValidator?.let { validator ->
                if (fragment.isFormValid(validator)) {
                    fragment.setLoading(true)
                    fragment.submitProfile()
                } else {
                    view.isEnabled = false
                }
            }
        }

        @JvmStatic
        fun handleAvatarClick(fragment: SetupAccountFragment, view: View) {
            // The clicked view is not used.
            fragment.launchAvatarPicker()
        }

        @JvmStatic
        fun getSnackbarsFor(fragment: SetupAccountFragment): Snackbars = Snackbars(fragment.requireView())

        @JvmStatic
        fun getCustomFieldViews(fragment: SetupAccountFragment): MutableList<View> = mutableListOf()

        /** Registers its result with the fragment, so it is first asked for before the fragment starts. */
        @JvmStatic
        fun getAvatarPicker(fragment: SetupAccountFragment): ImagePicker = fragment.image()

        @JvmStatic
        fun getImageLoader(fragment: SetupAccountFragment): RequestManager = Glide.with(fragment)

        /** The picked image, or why none could be read. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onAvatarPickResult(fragment: SetupAccountFragment, result: Any): Any {
            (result as Result<DocumentFile>).onSuccess { onAvatarFileChosen(fragment, it) }
                .onFailure { fragment.snackbars.showError(it) }
            // Only one of onSuccess and onFailure runs for a given Result; Unit is returned to fit
            // the Any return type.
            return Unit
        }

        /** A photo taken for the avatar, or why none was taken. */
        @JvmStatic
        fun onCameraResult(fragment: SetupAccountFragment, result: Any): Any = onAvatarPickResult(fragment, result)

        /** The camera may be used, or the refusal is shown. */
        @JvmStatic
        fun onPermissionResult(fragment: SetupAccountFragment, result: Any): Any {
            (result as Result<*>).onFailure { fragment.snackbars.showError(it) }
            // A granted permission needs nothing here, so only a failure is acted on.
            return Unit
        }

        @JvmStatic
        fun onUsernameChanged(fragment: SetupAccountFragment, text: String): Any {
            // The text is not used; the whole form is checked again.
            fragment.usernameValidator?.let(fragment::updateSubmitEnabled)
            return Unit
        }

        /** A typed e-mail address that is not one is marked; the form's state follows. */
        @JvmStatic
        fun onEmailChanged(fragment: SetupAccountFragment, text: String): Any {
            // Any non-null error marks the field, and a single space keeps the message blank; null
            // clears the mark once the address matches.
            fragment.binding.editText.error = if (fragment.isEmailValid()) null else " "
            fragment.usernameValidator?.let(fragment::updateSubmitEnabled)
            return Unit
        }

        @JvmStatic
        fun onAvatarFileChosen(fragment: SetupAccountFragment, file: DocumentFile): Any {
            // Stored before the load starts, so the file is submitted even if showing it fails.
            fragment.avatarFile = file
            fragment.loadAvatar { it.load(file.uri) }
            return Unit
        }

        @JvmStatic
        fun onAvatarUploadEvent(fragment: SetupAccountFragment, event: OnAvatarUploadEvent): Any {
            // Returns Unit only to match the Any return type.
            fragment.handleAvatarUploadEvent(event)
            return Unit
        }

        @JvmStatic
        fun dispatchUsernameError(fragment: SetupAccountFragment, error: Throwable): Any {
            // Returns Unit only to match the Any return type.
            fragment.onUsernameError(error)
            return Unit
        }

        /** A custom field is checked as soon as it takes the focus. */
        @JvmStatic
        fun dispatchSaveResult(fragment: SetupAccountFragment, fieldView: UserFieldView, view: View, focused: Boolean) {
            // Losing focus triggers nothing; only gaining focus checks the field.
            if (focused) {
                fragment.profileFieldValidator.validate(fieldView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the root by the insets each time they change; see applySystemInsets.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            OnApplyWindowInsetsListener(::applySystemInsets),
        )

        // Must run first, since the later listeners and observers rely on the usernameValidator it
        // creates.
        setupUsernameField()
        observeFormState()
        // Touches the lazy picker as well as setting the click listener.
        setupAvatarClick()
        setupSaveButton()
        observeOnAccount()
        observeAvatarUpload()
        observeUsernameError()
        observeUsernameHint()
        observeSaveResult()

        // Starts the loads whose results reach the observers registered above.
        viewModel.load()
    }

    private fun observeFormState() {
        viewModel.usernameHint().observe(viewLifecycleOwner, ::applyUsernameHint)
        // setText here fires the username watcher, so a loaded name is checked as well.
        viewModel.username().observe(viewLifecycleOwner, ::setUsernameText)
    }

    private fun observeUsernameHint() {
        viewModel.customFields().observe(viewLifecycleOwner, ::onCustomFieldsLoaded)
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeUsernameError() {
        // The callback object is cast to a Throwable handler; the cast is not checked at runtime.
        viewModel.usernameError().observe(viewLifecycleOwner, Observer(SetupAccountFragmentCallback(this, 7) as (Throwable) -> Unit))
    }

    private fun observeOnAccount() {
        viewModel.account().observe(viewLifecycleOwner, ::handleAccountResult)
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeAvatarUpload() {
        viewModel.avatarUploadEvents().observe(viewLifecycleOwner, Observer(SetupAccountFragmentCallback(this, 6) as (OnAvatarUploadEvent) -> Unit))
    }

    private fun observeSaveResult() {
        viewModel.saveResult().observe(viewLifecycleOwner, ::onSaveResult)
    }

    /**
     * On success the e-mail field, the avatar and the Save state are updated; on failure an error
     * dialog is shown.
     */
    private fun handleAccountResult(result: Result<Account>) {
        result.onSuccess { account ->
            showEmailField(account)
            // Waits until the image view is measured so that the avatar version fits its real
            // size; if it is already laid out, the block runs at once.
            binding.imageView.doOnLayout {
                // A missing avatar or version gives null, and showAvatar then shows the
                // placeholder.
                val size = account.avatar?.versionFor(
                    binding.imageView.measuredWidth,
                    binding.imageView.measuredHeight,
                )?.url

                showAvatar(size)
            }

            // The check runs on a copy that carries Callback.NONE in place of the field's UI
            // callback; if copy returns null, Save is left as it is.
            usernameValidator?.let { validator ->
                validator.copy(callback = UsernameValidator.Callback.NONE)?.let(::updateSubmitEnabled)
            }
        }.onFailure { error ->
            Timber.e(error, "Failed to load account data")
            // Load failures are logged and shown only in a dialog; the form stays as it was.
            val title = getString(uk.co.valroro.lib.resources.R.string.xb)
            val message = getString(uk.co.valroro.lib.resources.R.string.b9)
            showErrorDialog(title, message)
        }
    }

    /**
     * For example, progress 40 shows the bar at 40 and null hides it; the error is shown next, and
     * the event's action runs last, after the UI is updated.
     */
    private fun handleAvatarUploadEvent(event: OnAvatarUploadEvent) {
        val progress = event.progress

        if (progress == null) {
            binding.contentProgressBar.isVisible = false
        } else {
            binding.contentProgressBar.isVisible = true
            binding.contentProgressBar.progress = progress
        }

        val error = event.error

        // Client errors are mapped to specific messages; any other error goes to the generic
        // snackbar.
        if (error is ClientError) {
            showAvatarError(error)
        } else if (error != null) {
            snackbars.showError(error)
        }

        event.action?.invoke()
    }

    /**
     * Written as a when expression over every ClientError type, so each type has exactly one
     * message.
     */
    private fun showAvatarError(error: ClientError) = when (error.type) {
        ClientError.Type.USER_CANNOT_BE_ANONYMOUS -> {
            snackbars.show(getString(uk.co.valroro.lib.resources.R.string.c0))
        }

        ClientError.Type.ASSETS_INVALID_CONTENT_TYPE -> {
            snackbars.show(getString(uk.co.valroro.lib.resources.R.string.B4))
        }

        ClientError.Type.ASSETS_DOES_NOT_EXIST -> {
            snackbars.show(getString(uk.co.valroro.lib.resources.R.string.D6))
        }

        ClientError.Type.ASSETS_INVALID_URL -> {
            snackbars.show(getString(uk.co.valroro.lib.resources.R.string.C4))
        }

        // No dedicated message exists for this type, so the error itself is shown.
        ClientError.Type.UNKNOWN -> {
            snackbars.showError(error)
        }
    }

    private fun onUsernameError(error: Throwable) {
        // Reads the server's field error for "display_name"; a missing code gives null and falls
        // to the else branch.
        val code = BasicError.fieldErrors(error)["display_name"] as String?

        when (code) {
            "too_short" -> {
                val title = getString(uk.co.valroro.lib.resources.R.string.xb)
                val message = getString(uk.co.valroro.lib.resources.R.string.W2)
                showErrorDialog(title, message)
            }

            "taken",
            "not_available",
            -> {
                val title = getString(uk.co.valroro.lib.resources.R.string.T2)
                val message = getString(uk.co.valroro.lib.resources.R.string.U2)
                showErrorDialog(title, message)
            }

            else -> {
                val title = getString(uk.co.valroro.lib.resources.R.string.xb)
                val message = getString(uk.co.valroro.lib.resources.R.string.U2)
                showErrorDialog(title, message)
            }
        }

        // Every branch ends here: loading is hidden and focus goes back to the name field for
        // another try.
        setLoading(false)
        binding.inputEditText.requestFocus()
    }

    private fun setLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
    }

    private fun applySystemInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // System bars, IME and display cutout
        val innerPadding = insets.getInsets(143)

        // The whole inset becomes padding on the view, and the insets are returned unconsumed so
        // children still receive them.
        view.setPadding(
            innerPadding.left,
            innerPadding.top,
            innerPadding.right,
            innerPadding.bottom,
        )

        return insets
    }

    private fun setupUsernameField() {
        // Strings for the validator callback are resolved against this view's context.
        val context = binding.subtitleText.context

        with(binding.inputLayout) {
            isHelperTextEnabled = false
            isErrorEnabled = false
        }

        // The negated attribute matches the not-active state; both states get the same accent
        // colour, so the tint does not change with the state.
        binding.inputEditText.backgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_active),
                intArrayOf(android.R.attr.state_active),
            ),
            intArrayOf(
                accentColor,
                accentColor,
            ),
        )

        val errorColor = binding.inputEditText.context.getColor(R.color.a)

        // The callback restyles the field and subtitle for each outcome the validator reports.
        usernameValidator = UsernameValidator(
            null,
            26,
            object : UsernameValidator.Callback {
                // A pending check leaves the current style as it is.
                override fun onPending() = Unit

                override fun onValid() {
                    // Valid input hides the message and brings back the theme colours.
                    binding.subtitleText.isVisible = false
                    binding.inputEditText.setTextColor(postColorFamily.textColor())
                    binding.inputEditText.backgroundTintList = ColorStateList.valueOf(accentColor)
                }

                // Too short and invalid share the error styling and differ only in the message.
                override fun onTooShort() {
                    binding.subtitleText.isVisible = true
                    binding.subtitleText.text = context.getString(uk.co.valroro.lib.resources.R.string.W2)
                    binding.inputEditText.setTextColor(errorColor)
                    binding.inputEditText.backgroundTintList = ColorStateList.valueOf(errorColor)
                }

                override fun onInvalid() {
                    binding.subtitleText.isVisible = true
                    binding.subtitleText.text = context.getString(uk.co.valroro.lib.resources.R.string.R2)
                    binding.inputEditText.setTextColor(errorColor)
                    binding.inputEditText.backgroundTintList = ColorStateList.valueOf(errorColor)
                }
            },
        )

        // The subtitle starts hidden and is drawn in the error colour whenever shown.
        binding.subtitleText.isVisible = false
        binding.subtitleText.setTextColor(errorColor)
        // Keeps the name on one line with sentence capitalisation.
        binding.inputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        binding.inputEditText.maxLines = 1

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Fires on every edit, including setText from the view model.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onUsernameChanged.invoke(s?.toString().orEmpty())
            }
            override fun afterTextChanged(s: Editable?) = Unit
        }

        binding.inputEditText.addTextChangedListener(textWatcher)
        // Recorded so onDestroyView can detach it.
        textWatchers[binding.inputEditText] = textWatcher
    }

    private fun applyUsernameHint(hint: String?) {
        // For example, a hint of "abc" gives the base string followed by " (abc)"; a null or blank
        // hint gives the base string alone.
        val filterSuffix = if (hint.isNullOrBlank()) "" else " ($hint)"
        // Shadows the parameter with the full text.
        val hint = getString(uk.co.valroro.lib.resources.R.string.vc) + filterSuffix

        binding.inputLayout.hint = hint
        // Both the layout's hint and the separate hint text show the same string.
        binding.hintText.text = hint
    }

    private fun setUsernameText(value: String?) {
        binding.inputEditText.setText(value)
    }

    private fun setupSaveButton() {
        // The listener object handles the Save click.
        binding.saveButton.setOnClickListener(SetupAccountFragmentClickListener(this, 0))
    }

    private fun isFormValid(validator: UsernameValidator): Boolean {
        // Runs first, so every custom field is checked and marked even when the username is
        // invalid.
        val formValid = profileFieldValidator.validateAll(binding.linearLayout)
        val usernameValid = validator.isValid(binding.inputEditText.text?.toString(), false)

        // The e-mail check runs only if the first two pass, because && stops early.
        return usernameValid && formValid && isEmailValid()
    }

    /**
     * Null text becomes an empty string; spaces at either end are dropped.
     */
    private fun typedEmail(): String = binding.editText.text?.toString()?.trim().orEmpty()

    /** A hidden e-mail field is left alone; a shown one needs an address. */
    private fun isEmailValid(): Boolean =
        !binding.editText.isVisible || Patterns.EMAIL_ADDRESS.matcher(typedEmail()).matches()

    /** An unconfirmed e-mail address may still be corrected here. */
    private fun showEmailField(account: Account) {
        // Returns early for a confirmed address or a field already shown, so a repeat account
        // result neither resets typed text nor adds a second watcher.
        if (account.isEmailConfirmed || binding.editText.isVisible) return
        accountEmail = account.email
        // The text is set before the watcher is added, so this fill does not fire onEmailChanged.
        binding.editText.setText(account.email)
        binding.editText.isVisible = true
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onEmailChanged.invoke(s?.toString().orEmpty())
            }
            override fun afterTextChanged(s: Editable?) = Unit
        }
        binding.editText.addTextChangedListener(watcher)
        textWatchers[binding.editText] = watcher
    }

    private fun onCustomFieldsLoaded(result: Result<List<CustomUserField>>) {
        // On failure the form keeps whatever fields it already has.
        result.onSuccess(::addCustomFields).onFailure { error ->
            Timber.e(error, "Failed to load custom user fields")
            snackbars.showError(error)
        }
    }

    private fun onSaveResult(result: Result<OnBoardingState>) {
        // Loading hides whether the save succeeded or failed.
        setLoading(false)

        result.onSuccess {
            notifySetupComplete()
        }.onFailure { error ->
            snackbars.showError(error)
        }
    }

    private fun setupAvatarClick() {
        // The picker registers its result now, before the fragment starts.
        filePicker
        // The listener object handles the avatar tap.
        binding.imageView.setOnClickListener(SetupAccountFragmentClickListener(this, 1))
    }

    private fun notifySetupComplete() {
        // invoke returns Unit, which is non-null, so the fragment result is posted only when no
        // callback is set.
        onSetupComplete?.invoke() ?: run {
            parentFragmentManager.setFragmentResult(SETUP_COMPLETED_KEY, Bundle.EMPTY)
        }
    }

    private fun submitProfile() {
        viewModel.submit(
            username = binding.inputEditText.text?.toString(),
            avatarUri = avatarFile?.uri?.toString(),
            values = collectProfileValues(),
            email = typedEmail().takeIf { binding.editText.isVisible && it != accountEmail },
        )
    }

    /**
     * Each field view writes into one shared JsonObject; views of other types add nothing, and the
     * result is wrapped as {"values": {...}}.
     */
    private fun collectProfileValues(): JsonObject = customFieldViews.fold(JsonObject()) { context, view ->
        if (view is UserFieldView) {
            view.writeToJson(context)
        }

        if (view is MultipleSelectView) {
            view.writeToJson(context)
        }

        return@fold context
    }.let { values ->
        JsonObject().apply {
            add("values", values)
        }
    }

    private fun addCustomFields(fields: List<CustomUserField>) {
        // Fields are added only to an empty container, so a second result does not add duplicates.
        if (binding.linearLayout.childCount != 0) {
            return
        }

        fields.forEach { field ->
            if (field.isShownOnOnboarding()) {
                val view = createFieldView(binding.linearLayout.context, field)
                binding.linearLayout.addView(view)
                customFieldViews.add(view)
            }
        }
    }

    private fun createFieldView(context: Context, field: CustomUserField): View {
        // MULTIPLE_SELECT fields get a MultipleSelectView; every other type gets a UserFieldView.
        return if (field.valueType == ValueType.MULTIPLE_SELECT) {
            MultipleSelectView(context).apply {
                bindField(field)

                // Checking an item updates the Save button.
                onItemChecked = { _, _ ->
                    usernameValidator?.let { validator ->
                        updateSubmitEnabled(validator)
                    }
                }
            }
        } else {
            val userFieldView = UserFieldView(context)
            userFieldView.setCustomField(field)
            // Starts with no value; setup runs after the field, value and colours are set.
            userFieldView.setCustomValue(null)
            userFieldView.setUsePlainColours(true)
            userFieldView.setup()
            userFieldView.setEditable(field.isEditable)

            val textWatcher = object : TextWatcher {
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit

                // Checks this field, then the whole form for Save.
                override fun afterTextChanged(editable: Editable) {
                    profileFieldValidator.validate(userFieldView)
                    usernameValidator?.let { validator ->
                        updateSubmitEnabled(validator)
                    }
                }
            }

            userFieldView.getTextInputEditText().addTextChangedListener(textWatcher)
            textWatchers[userFieldView.getTextInputEditText()] = textWatcher
            // Focus on this field also triggers its check.
            userFieldView.getTextInputEditText().onFocusChangeListener = UserFieldFocusListener(this, userFieldView)

            userFieldView
        }
    }

    private fun showErrorDialog(title: CharSequence, message: CharSequence) {
        messageDialog(this) { builder ->
            builder.title = title
            builder.message = message
            // The dialog shows a single button.
            builder.buttonText = getString(uk.co.valroro.lib.resources.R.string.W)
        }.show()
    }

    private fun showAvatar(url: String?) {
        // Null or empty gives the placeholder without starting a request.
        if (!url.isNullOrEmpty()) {
            loadAvatar { it.load(url) }
        } else {
            binding.imageView.setImageDrawable(drawables.placeholder)
        }
    }

    /**
     * The placeholder shows until the image arrives, and the image is cropped to a circle.
     */
    private fun loadAvatar(request: (RequestManager) -> RequestBuilder<Drawable>) {
        request(imageLoader)
            .placeholder(drawables.placeholder)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.imageView)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchAvatarPicker() {
        // The picker's result arrives as a Result of DocumentFile, as the cast states.
        filePicker.launch(SetupAccountFragmentCallback(this, 0) as (Result<DocumentFile>) -> Unit)
    }

    private fun updateSubmitEnabled(validator: UsernameValidator) {
        // Called after each edit, pick or loaded account to keep Save in step with the form.
        binding.saveButton.isEnabled = isFormValid(validator)
    }

    /**
     * Its base class comes from Hilt's generated code.
     */
    @AndroidEntryPoint
    class SetupAccountEntryPoint : Hilt_SetupAccountFragment_SetupAccountEntryPoint()

    override fun onDestroyView() {
        /**
         * Detaches every watcher, and clears the views list that lives with the fragment so the
         * next view rebuilds it and collectProfileValues never reads old views.
         */
        textWatchers.forEach { (view, watcher) ->
            view.removeTextChangedListener(watcher)
        }

        textWatchers.clear()
        customFieldViews.clear()
        super.onDestroyView()
    }
}
