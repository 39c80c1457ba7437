/*
 * Bundles up to four captured values and an integer kind so that one object can serve as a Compose
 * text input method request, an RxJava Single source or an RxJava Observable source. Each callback
 * reads the captured values back out of d, g, h and o. It casts them to the types its target
 * static method takes and passes them on together with the emitter RxJava supplies on subscribe.
 * Only the Single path looks at the kind. The values are set once in a constructor and are final.
 */
package androidx.compose.foundation.text.input.internal;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.compose.foundation.content.internal.ReceiveContentConfiguration;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.media3.session.MediaBrowser;

import com.amazonaws.services.s3.AmazonS3Client;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.ui.player.MediaBrowserController;
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;
import uk.co.valroro.feature.upload.data.S3UploadParametersDto;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;

public final /* synthetic */ class a_2 implements PlatformTextInputMethodRequest, SingleOnSubscribe, ObservableOnSubscribe {
    /**
     * Selects the branch in subscribe(SingleEmitter): 1 goes to the media custom command and any
     * other value goes to the channel fetch. The eight-argument constructor fixes it at 0.
     */
    public final /* synthetic */ int a;
    public final /* synthetic */ Object d;
    public final /* synthetic */ Object g;
    public final /* synthetic */ Object h;
    public final /* synthetic */ Object o;

    /**
     * Stores four of its arguments in d, g, h and o and sets kind 0.
     */
    public a_2(TransformedTextFieldState transformedTextFieldState, ImeOptions imeOptions, ReceiveContentConfiguration receiveContentConfiguration, ComposeInputMethodManager composeInputMethodManager, Function1 function1, CursorAnchorInfoController cursorAnchorInfoController, TextLayoutState textLayoutState, ViewConfiguration viewConfiguration) {
        this.a = 0;
        this.d = transformedTextFieldState;
        this.g = composeInputMethodManager;
        this.h = function1;
        this.o = viewConfiguration;
    }

    /**
     * The four values land in d, g, h and o in argument order, so callers must order them to match
     * the casts of the branch they want. For example, kind 1 needs a Bundle, a MediaBrowser, a
     * String and a MediaBrowserController in that order. A mismatch only fails with
     * ClassCastException once subscribe runs.
     */
    public /* synthetic */ a_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.a = kind;
        this.d = first;
        this.g = second;
        this.h = third;
        this.o = fourth;
    }

    @Override
    public InputConnection createInputConnection(EditorInfo editorInfo) {
        ((TransformedTextFieldState) this.d).getClass();
        throw null;
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws FileNotFoundException {
        // Ignores the kind: d must be the uploader, g the S3 upload parameters, h the S3 client
        // and o the status. A FileNotFoundException from the upload propagates out of subscribe.
        NetworkBatchFileUpload.uploadFile((NetworkBatchFileUpload) this.d, (S3UploadParametersDto) this.g, (AmazonS3Client) this.h, (UploadFileStatus) this.o, observableEmitter);
    }

    @Override
    public void subscribe(SingleEmitter singleEmitter) {
        switch (this.a) {
            case 1:
                MediaBrowserController mediaBrowserController = (MediaBrowserController) this.o;
                MediaBrowserController.sendCustomCommand((Bundle) this.d, (MediaBrowser) this.g, (String) this.h, mediaBrowserController, singleEmitter);
                return;
            default:
                // Any kind other than 1 takes this branch, and here o must be a LinkedHashMap and
                // g an ArrayList, not just any Map or List.
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.o;
                PubNubClientImpl.fetchChannels((PubNubContext) this.d, (ArrayList) this.g, (List) this.h, linkedHashMap, singleEmitter);
                return;
        }
    }
}
