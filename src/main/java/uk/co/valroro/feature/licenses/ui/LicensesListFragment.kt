/*
 * Shows the app's library licences: a view model loads the dependency report once and keeps the
 * outcome in LiveData, and onViewCreated builds a view that renders it. The list joins a
 * disclosure section, which stays hidden until a load succeeds, with the dependency rows. Tapping
 * a row opens its licence URL, or falls back to a snackbar. A failed load shows only a snackbar.
 * The companion functions do the rendering and tap handling, and they take the fragment, adapters
 * and snackbars as arguments instead of capturing them.
 */
package uk.co.valroro.feature.licenses.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.licenses.data.GetDependenciesReport
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.lib.recyclerview.DividerSpecs
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.ui.Snackbars

/**
 * The open-source licences of the app's libraries, read from the bundled report. Created as
 * [EntryPoint] (or [LicensesListEntryFragment]), through which Hilt injects.
 */
abstract class LicensesListFragment : Fragment(R.layout.licenses_list_fragment) {

    /**
     * The view model is scoped to this fragment, so the loaded report survives a configuration
     * change and is not fetched again.
     */
    private val viewModel by viewModels<ViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.licenses_title)

        val snackbars = Snackbars(view)
        val disclosureAdapter = DisclosureAdapter()
        // The click handler receives the tapped Dependency; here `this` is the fragment.
        val dependenciesAdapter = DependenciesAdapter { showLicense(snackbars, this, it) }
        view.findViewById<RecyclerView>(R.id.licenses_list).apply {
            // The disclosure rows come before the dependency rows in one scrolling list, and the
            // divider decoration covers both.
            adapter = ConcatAdapter(disclosureAdapter, dependenciesAdapter)
            addItemDecoration(context.dividerItemDecoration(::configureDivider))
        }
        // Observing with the view's lifecycle stops updates once the view is destroyed, and a
        // recreated view gets the last held result straight away.
        viewModel.dependencies.observe(viewLifecycleOwner) {
            onLicensesResult(disclosureAdapter, this, dependenciesAdapter, snackbars, it)
        }
    }

    @HiltViewModel
    class ViewModel @Inject constructor(
        getDependenciesReport: GetDependenciesReport,
    ) : androidx.lifecycle.ViewModel() {

        private val disposables = CompositeDisposable()
        private val dependenciesSource = MutableLiveData<Result<List<Dependency>>>()
        val dependencies: LiveData<Result<List<Dependency>>> = dependenciesSource

        /**
         * Loading starts when the view model is created, not when a view first observes. observeOn
         * moves the results to the main thread because the LiveData value is set directly, and
         * setting it directly is allowed only on that thread.
         */
        init {
            getDependenciesReport()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { ViewModelResultFunction(this, 1).invoke(it) },
                    { ViewModelResultFunction(this, 0).invoke(it) },
                ).addTo(disposables)
        }

        /**
         * Clearing disposes the subscription, so a report that arrives after the screen is gone
         * never reaches the LiveData.
         */
        override fun onCleared() {
            disposables.clear()
        }

        companion object {
            @JvmStatic
            fun onLoaded(viewModel: ViewModel, dependencies: List<*>): Any {
                // Elements that are not Dependency are dropped, so a list of other values becomes
                // an empty success instead of a cast failure.
                viewModel.dependenciesSource.value = Result.success(dependencies.filterIsInstance<Dependency>())
                return Unit
            }

            @JvmStatic
            fun onLoadError(viewModel: ViewModel, error: Throwable): Any {
                // The error is kept as the held value, so a view that observes later still sees
                // the failure.
                viewModel.dependenciesSource.value = Result.failure(error)
                return Unit
            }
        }
    }

    companion object {
        /** The list's dividers: drawn, in the theme's grey. */
        @JvmStatic
        fun configureDivider(specs: DividerSpecs) {
            // This is a fixed light grey and is not read from the theme.
            specs.color(Color.LTGRAY)
            specs.enable()
        }

        /** Shows the list under the disclosure, or the error in a snackbar. */
        @JvmStatic
        fun onLicensesResult(
            disclosureAdapter: DisclosureAdapter,
            fragment: LicensesListFragment,
            dependenciesAdapter: DependenciesAdapter,
            snackbars: Snackbars,
            result: Result<*>,
        ): Any {
            // The disclosure is made visible only on success, so after a failure both the
            // disclosure and the list stay empty.
            result.onSuccess { list ->
                disclosureAdapter.visible = true
                dependenciesAdapter.submitList((list as List<*>).filterIsInstance<Dependency>())
            }.onFailure {
                snackbars.show(fragment.getString(R.string.licenses_load_error))
            }
            return Unit
        }

        /** Opens the licence's page; without one (or without a browser) names the licence in a snackbar. */
        @JvmStatic
        fun showLicense(snackbars: Snackbars, fragment: LicensesListFragment, dependency: Dependency): Any {
            val url = dependency.licenseUrl
            // The && short-circuits: a null URL skips the launch and counts as not opened.
            val opened = url != null && try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (e: ActivityNotFoundException) {
                // No installed app handles a VIEW intent for this URI.
                false
            }
            if (!opened) {
                // An empty licence name falls back to the generic unknown text: license "" shows
                // licenses_unknown, while "Apache-2.0" is shown as it is.
                snackbars.show(dependency.license.ifEmpty { fragment.getString(R.string.licenses_unknown) })
            }
            return Unit
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_LicensesListFragment_EntryPoint()
}
