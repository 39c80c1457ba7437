/*
 * Supplies a new object on every get() call, with the kind chosen by the integer given at
 * construction: 8192-byte arrays for 0, soft references to empty deques for 1, and 1024-capacity
 * StringBuilders for any other value.
 */
package org.jsoup.internal;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.function.Supplier;

public final /* synthetic */ class b implements Supplier {
    public final /* synthetic */ int a;

    public /* synthetic */ b(int n) {
        this.a = n;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            default: {
                // forces StringUtil class initialization
                String[] strings = StringUtil.padding;
                return new StringBuilder(1024);
            }
            case 0: {
                // forces SimpleBufferedInput class initialization
                SoftPool softPool = SimpleBufferedInput.BufferPool;
                return new byte[8192];
            }
            case 1: 
        }
        // Reached only for kind 1, since case 1 has no body and leaves the switch.
        return new SoftReference(new ArrayDeque());
    }
}
