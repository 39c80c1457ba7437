/*
 * Supplies the licence report from the app's raw resources and binds it as the LicenseFileProvider
 * for the whole app.
 */
package uk.co.valroro.feature.licenses.domain

import android.app.Application
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.InputStream
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R

/** Reads the report shipped as res/raw/licenses_report.txt. */
class LicenseFileProviderImpl @Inject constructor(
    private val application: Application,
) : LicenseFileProvider {

    /**
     * Each call opens a new stream, which the caller must close.
     */
    override fun open(): InputStream = application.resources.openRawResource(R.raw.licenses_report)

    /**
     * Installed in SingletonComponent, so every injection of LicenseFileProvider gets this
     * implementation.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    interface Module {
        @Binds
        fun licenseFileProvider(impl: LicenseFileProviderImpl): LicenseFileProvider
    }
}
