// Stand-in for a merged helper class; Q gives a done future's value through Guava.
package com.bumptech.glide;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class c_2 {
    public static Object Q(Future<?> future) throws ExecutionException {
        return Futures.getDone(future);
    }
}
