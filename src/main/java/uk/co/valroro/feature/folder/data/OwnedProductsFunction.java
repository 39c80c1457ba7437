/*
 * A Kotlin one-argument function that takes an OwnedProductsDto and hands it to one of two
 * ArchiveRepository helpers. It also passes along the stored Single, repository and Paywall.
 */
package uk.co.valroro.feature.folder.data;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.data.OwnedProductsDto;
import uk.co.valroro.feature.paywall.domain.Paywall;

public final class OwnedProductsFunction implements Function1 {
    // Chooses which owned-products handler invoke runs; set by the constructor used.
    public final int kind;
    public final Single source;
    public final ArchiveRepository repository;
    public final Paywall paywall;

    /**
     * The argument order sets the kind. (source, repository, paywall) gives kind 1, which routes
     * to landingAssetSingle. The (repository, source, paywall) constructor below gives kind 0,
     * which routes to ownedAssetSingle.
     */
    public OwnedProductsFunction(Single source, ArchiveRepository repository, Paywall paywall) {
        kind = 1;
        this.source = source;
        this.repository = repository;
        this.paywall = paywall;
    }

    public OwnedProductsFunction(ArchiveRepository repository, Single source, Paywall paywall) {
        kind = 0;
        this.repository = repository;
        this.source = source;
        this.paywall = paywall;
    }

    /**
     * Both branches call their helper with the arguments in the order (source, repository,
     * paywall, products). An argument that is not an OwnedProductsDto throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    Paywall paywall = this.paywall;
                    OwnedProductsDto products = (OwnedProductsDto) obj;
                    ArchiveRepository repository = this.repository;
                    return ArchiveRepository.ownedAssetSingle(source, repository, paywall, products);
                }
            default:
                {
                    Paywall paywall = this.paywall;
                    OwnedProductsDto products = (OwnedProductsDto) obj;
                    ArchiveRepository repository = this.repository;
                    return ArchiveRepository.landingAssetSingle(source, repository, paywall, products);
                }
        }
    }
}
