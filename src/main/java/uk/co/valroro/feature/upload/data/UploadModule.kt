/*
 * Tells Hilt to supply NetworkFileUpload wherever FileUpload is requested, and
 * NetworkBatchFileUpload for BatchFileUpload, in the app-wide singleton component. @Binds builds
 * nothing here, so each implementation must itself be injectable.
 */
package uk.co.valroro.feature.upload.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.FileUpload

@Module
@InstallIn(SingletonComponent::class)
internal abstract class UploadModule {
    @Binds
    abstract fun fileUpload(impl: NetworkFileUpload): FileUpload

    @Binds
    abstract fun batchFileUpload(impl: NetworkBatchFileUpload): BatchFileUpload
}
