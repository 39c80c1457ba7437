/*
 * Supplies CreatePostOptions.Factory objects to Dagger through one shared instance of this
 * factory, which create() hands out. Every get() or newInstance() call builds a fresh
 * CreatePostOptions.Factory, since the target takes no dependencies.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreatePostOptions_Factory_Factory implements Factory<CreatePostOptions.Factory> {
    public static CreatePostOptions_Factory_Factory create() {
        return CreatePostOptions_Factory_Factory.InstanceHolder.INSTANCE;
    }

    public static CreatePostOptions.Factory newInstance() {
        return new CreatePostOptions.Factory();
    }

    @Override
    public CreatePostOptions.Factory get() {
        return newInstance();
    }

    /**
     * The JVM creates INSTANCE only when create() first touches this holder class.
     */
    public static final class InstanceHolder {
        static final CreatePostOptions_Factory_Factory INSTANCE = new CreatePostOptions_Factory_Factory();

        private InstanceHolder() {
        }
    }
}
