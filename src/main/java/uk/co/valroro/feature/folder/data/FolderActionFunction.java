/*
 * A Kotlin one-argument function that takes a Folder and returns the result of one of two
 * ArchiveRepository lookups, using a stored repository and action id.
 */
package uk.co.valroro.feature.folder.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Folder;

public final class FolderActionFunction implements Function1 {
    // Chooses which folder lookup invoke runs.
    public final int kind;
    public final ArchiveRepository repository;
    public final String actionId;

    public FolderActionFunction(ArchiveRepository repository, String actionId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.actionId = actionId;
    }

    /**
     * Kind 0 calls folderById and every other kind calls landingFolderById. Both receive the
     * stored repository and actionId plus the incoming value cast to Folder, so a non-Folder
     * argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    String actionId = this.actionId;
                    Folder folder = (Folder) obj;
                    return ArchiveRepository.folderById(repository, actionId, folder);
                }
            default:
                {
                    String actionId = this.actionId;
                    Folder folder = (Folder) obj;
                    return ArchiveRepository.landingFolderById(repository, actionId, folder);
                }
        }
    }
}
