/*
 * Supplies WidgetCustomField.Factory objects to Dagger through one shared factory object. Each
 * get() call builds a fresh WidgetCustomField.Factory with its no-argument constructor, so no two
 * calls return the same object.
 */
package uk.co.valroro.feature.post.ui.widgets.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WidgetCustomField_Factory_Factory implements Factory<WidgetCustomField.Factory> {
    @Override
    public WidgetCustomField.Factory get() {
        return newWidgetCustomField();
    }

    /**
     * Always hands back the single holder-held instance, which works because the factory keeps no
     * state of its own.
     */
    public static WidgetCustomField_Factory_Factory create() {
        return WidgetCustomField_Factory_Factory.InstanceHolder.INSTANCE;
    }

    public static WidgetCustomField.Factory newWidgetCustomField() {
        return new WidgetCustomField.Factory();
    }

    public static final class InstanceHolder {
        static final WidgetCustomField_Factory_Factory INSTANCE = new WidgetCustomField_Factory_Factory();

        private InstanceHolder() {
        }
    }
}
