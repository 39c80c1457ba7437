/*
 * Merges two StringJoiners by turning the second one's builder into a string and appending it to
 * the first, which is returned.
 */
package org.jsoup.internal;

import java.util.function.BinaryOperator;

import org.jsoup.helper.Validate;

public final /* synthetic */ class e implements BinaryOperator {
    @Override
    public final Object apply(Object first, Object second) {
        StringUtil.StringJoiner joiner = (StringUtil.StringJoiner)first;
        StringUtil.StringJoiner otherJoiner = (StringUtil.StringJoiner)second;
        // forces StringUtil class initialization
        String[] strings = StringUtil.padding;
        String joined = StringUtil.releaseBuilder(otherJoiner.sb);
        // Nulling the field drops the second joiner's link to the builder just released.
        otherJoiner.sb = null;
        // Fails when the first joiner's builder has already been released.
        Validate.notNull(joiner.sb);
        joiner.sb.append((Object)joined);
        return joiner;
    }
}
