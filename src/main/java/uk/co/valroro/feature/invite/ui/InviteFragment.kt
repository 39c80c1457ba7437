/*
 * Shows an invite title and link, drives a copy button from the view model's button state, and
 * turns share requests into a system chooser. In onViewCreated it observes the view model's
 * LiveData with the view lifecycle owner and routes both buttons through onCopyRequested, so one
 * click can act on the current model, retry the fetch or report an error depending on state. It
 * also subscribes to shareRequests on the main thread. onDestroyView removes the two stored
 * observers and disposes the subscription, then creates a new CompositeDisposable for the next
 * view. The nested EntryPoint subclass is the Hilt-annotated class that receives injection.
 */
package uk.co.valroro.feature.invite.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.disciple.databinding.InviteFragmentBinding
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.hide
import uk.co.valroro.view.show

abstract class InviteFragment : Fragment(R.layout.invite_fragment) {

    private val binding by viewBinding(InviteFragmentBinding::bind)
    /**
     * Scoped to the fragment rather than its view, so it outlives each view, and the link fetch
     * and state survive view recreation.
     */
    private val viewModel by viewModels<InviteFragmentVM>()

    @Inject
    lateinit var errorMapper: ErrorMapper

    /**
     * Kept in a field so onDestroyView can remove this exact instance.
     */
    private val modelObserver =
        Observer<InviteModel> {
            with(binding) {
                inviteTitle.text = it.title
                inviteLabel.text = it.link
            }
        }
    /**
     * Each state shows exactly one of the progress indicator and the button; RETRY and COPY differ
     * only in the button label.
     */
    private val stateObserver =
        Observer<InviteCopyButtonState> {
            when (it) {
                InviteCopyButtonState.LOADING -> {
                    binding.inviteCopyButtonProgress.show()
                    binding.inviteCopyButton.hide()
                }
                InviteCopyButtonState.RETRY -> {
                    binding.inviteCopyButtonProgress.hide()
                    binding.inviteCopyButton.show()
                    binding.inviteCopyButton.setText(uk.co.valroro.lib.resources.R.string.xa)
                }
                InviteCopyButtonState.COPY -> {
                    binding.inviteCopyButtonProgress.hide()
                    binding.inviteCopyButton.show()
                    binding.inviteCopyButton.setText(uk.co.valroro.lib.resources.R.string.K1)
                }
            }
        }

    /**
     * A var because a disposed CompositeDisposable can't be reused, so it is replaced after each
     * dispose.
     */
    private var disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.inviteModel.removeObserver(modelObserver)
        viewModel.copyButtonState.removeObserver(stateObserver)
        // Dispose before replacing: a disposed composite drops anything added later, so without
        // the new instance the next view's share subscription would be lost.
        disposables.dispose()
        disposables = CompositeDisposable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)

        with(viewModel) {
            // Errors are mapped through errorMapper before they reach the snackbar.
            errors.observe(viewLifecycleOwner) { snackbars.showError(errorMapper.map(it)) }
            toastMessage.observe(viewLifecycleOwner, snackbars::show)
            inviteModel.observe(viewLifecycleOwner, modelObserver)
            copyButtonState.observe(viewLifecycleOwner, stateObserver)
        }
        with(binding) {
            // Both buttons only run their action in COPY; in RETRY a click refetches the link and
            // while LOADING it posts an error instead.
            inviteCopyButton.setOnClickListener { viewModel.onCopyRequested { viewModel.copyToClipboardAndShowToast(it) } }
            shareButton.setOnClickListener { viewModel.onCopyRequested { viewModel.onShareRequested(it) } }
        }

        viewModel.shareRequests
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {}) {
                // Each emitted share text becomes a plain-text SEND intent, wrapped in a chooser
                // before it is started.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, it)
                    type = "text/plain"
                }
                requireActivity().startActivity(Intent.createChooser(intent, getString(uk.co.valroro.lib.resources.R.string.n)))
            }.addTo(disposables)
    }

    companion object

    @AndroidEntryPoint
    class EntryPoint : Hilt_InviteFragment_EntryPoint()
}
