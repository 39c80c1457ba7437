/*
 * Runs one of two static callback methods when executed, passing on the stored call, callback and
 * payload. Kind 0 treats the payload as a Response and calls b, and any other kind treats it as a
 * Throwable and calls a.
 */
package retrofit2;

public final /* synthetic */ class a_2 implements Runnable {
    public final /* synthetic */ Callback g;
    public final /* synthetic */ int a;
    public final /* synthetic */ DefaultCallAdapterFactory$ExecutorCallbackCall$1 d;
    public final /* synthetic */ Object h;

    /**
     * The payload's type must match the kind, since run() casts it without checking.
     */
    public /* synthetic */ a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 defaultCallAdapterFactory$ExecutorCallbackCall$1, Callback callback, Object object, int n) {
        this.a = n;
        this.d = defaultCallAdapterFactory$ExecutorCallbackCall$1;
        this.g = callback;
        this.h = object;
    }

    @Override
    public final void run() {
        switch (this.a) {
            default: {
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(this.d, this.g, (Throwable)this.h);
                return;
            }
            case 0: 
        }
        DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(this.d, this.g, (Response)this.h);
    }
}
