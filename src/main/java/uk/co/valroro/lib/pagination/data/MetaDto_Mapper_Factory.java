/*
 * Supplies MetaDto.Mapper instances to Dagger through one shared factory object, which builds a
 * fresh mapper on every request.
 */
package uk.co.valroro.lib.pagination.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MetaDto_Mapper_Factory implements Factory<MetaDto.Mapper> {
    @Override
    public MetaDto.Mapper get() {
        // Nothing is cached, so each get call returns a distinct Mapper.
        return newInstance();
    }

    public static MetaDto_Mapper_Factory create() {
        // The holder class is initialised only on first access, so the single factory is created
        // lazily and without locking.
        return InstanceHolder.INSTANCE;
    }

    public static MetaDto.Mapper newInstance() {
        return new MetaDto.Mapper();
    }

    public static final class InstanceHolder {
        static final MetaDto_Mapper_Factory INSTANCE = new MetaDto_Mapper_Factory();

        private InstanceHolder() {
        }
    }
}
