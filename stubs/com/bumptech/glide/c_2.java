// Stand-in for a merged helper class, through Guava: T formats leniently with %s, Q gives a done
// future's value.
package com.bumptech.glide;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class c_2 {
    public static String T(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }

    public static Object Q(Future<?> future) throws ExecutionException {
        return Futures.getDone(future);
    }
}
