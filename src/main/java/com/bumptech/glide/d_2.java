package com.bumptech.glide;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** kotlin.coroutines.intrinsics.intercepted under the name GooglePayLogoCoroutine calls. */
public final class d_2 {
    private d_2() {
    }

    public static <T> Continuation<T> k(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
