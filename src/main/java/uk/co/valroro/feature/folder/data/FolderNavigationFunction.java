/*
 * A Kotlin one-argument function that maps a Configuration.Navigation to an ArchiveRepository
 * result, using a stored landing slug and folder.
 */
package uk.co.valroro.feature.folder.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.domain.Folder;

public final class FolderNavigationFunction implements Function1 {
    // Chooses which navigation mapping invoke runs; set by the constructor used.
    public final int kind;
    public final String landingSlug;
    public final Folder folder;

    /**
     * The argument order picks the behaviour. (slug, folder) sets kind 1, which calls
     * withLandingFolder, while the (folder, slug) constructor below sets kind 0, which calls
     * navigationForFolder. Swapping the arguments at a call site therefore changes which helper
     * runs.
     */
    public FolderNavigationFunction(String landingSlug, Folder folder) {
        kind = 1;
        this.landingSlug = landingSlug;
        this.folder = folder;
    }

    public FolderNavigationFunction(Folder folder, String landingSlug) {
        kind = 0;
        this.folder = folder;
        this.landingSlug = landingSlug;
    }

    /**
     * Both branches pass the slug, the folder and the navigation value in that order; only the
     * helper they call differs. A non-Navigation argument makes the cast throw.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    Configuration.Navigation navigation = (Configuration.Navigation) obj;
                    Folder folder = this.folder;
                    return ArchiveRepository.navigationForFolder(landingSlug, folder, navigation);
                }
            default:
                {
                    Folder folder = this.folder;
                    Configuration.Navigation navigation = (Configuration.Navigation) obj;
                    return ArchiveRepository.withLandingFolder(landingSlug, folder, navigation);
                }
        }
    }
}
