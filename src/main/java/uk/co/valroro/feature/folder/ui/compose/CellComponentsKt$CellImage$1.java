/*
 * The image of a cell: the address of the image version CellImage picked for its size.
 */
package uk.co.valroro.feature.folder.ui.compose;

public final class CellComponentsKt$CellImage$1 {

    private CellComponentsKt$CellImage$1() {
    }

    public static String invokeFor(String url) {
        return url;
    }
}
