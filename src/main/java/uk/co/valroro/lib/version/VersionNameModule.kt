package uk.co.valroro.lib.version

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class VersionNameModule {

    /**
     * The versionName of the installed package; "0" when the package declares none.
     */
    @Provides
    @VersionName
    fun provideVersionName(application: Application): String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: "0"
}
