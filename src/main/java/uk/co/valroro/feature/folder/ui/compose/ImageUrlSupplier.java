/*
 * Zero-argument function that holds a string and a kind code and, when invoked, passes the string
 * to one of two invokeFor helpers chosen by the kind.
 */
package uk.co.valroro.feature.folder.ui.compose;

import kotlin.jvm.functions.Function0;

public final class ImageUrlSupplier implements Function0 {

    public final int kind;

    public final String value;

    public ImageUrlSupplier(String str, int kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        String str = this.value;
        switch (kind) {
            case 0:
                return CellComponentsKt$CellImage$1.invokeFor(str);
            // Every kind other than 0, including negative values, falls through to
            // CellComponentsKt.invokeFor.
            default:
                return CellComponentsKt.invokeFor(str);
        }
    }
}
