/*
 * A Kotlin one-argument function that receives a Paywall and returns the result of one of three
 * ArchiveRepository loaders. It calls the loader with the stored Single and repository.
 */
package uk.co.valroro.feature.folder.data;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

public final class PaywallSingleFunction implements Function1 {
    // Chooses which paywall handler invoke runs.
    public final int kind;
    public final Single source;
    public final ArchiveRepository repository;

    /**
     * This two-argument form always sets kind 1, which selects loadLandingAssets.
     */
    public PaywallSingleFunction(Single source, ArchiveRepository repository) {
        kind = 1;
        this.source = source;
        this.repository = repository;
    }

    /**
     * With an explicit kind, 0 selects loadOwnedAssets, 1 selects loadLandingAssets and any other
     * value, for example 2, selects loadFolderAssets.
     */
    public PaywallSingleFunction(ArchiveRepository repository, Single source, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.source = source;
    }

    /**
     * Every branch passes (source, repository, paywall) and casts the argument to Paywall, so any
     * other argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    Paywall paywall = (Paywall) obj;
                    ArchiveRepository repository = this.repository;
                    return ArchiveRepository.loadOwnedAssets(source, repository, paywall);
                }
            case 1:
                {
                    ArchiveRepository repository = this.repository;
                    Paywall paywall = (Paywall) obj;
                    return ArchiveRepository.loadLandingAssets(source, repository, paywall);
                }
            default:
                {
                    Paywall paywall = (Paywall) obj;
                    ArchiveRepository repository = this.repository;
                    return ArchiveRepository.loadFolderAssets(source, repository, paywall);
                }
        }
    }
}
