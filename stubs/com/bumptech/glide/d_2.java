// Stand-in for the library's Deferred-to-future adapter.
package com.bumptech.glide;

import app.futures.ResultFuture;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.future.FutureKt;

public final class d_2 {
    private d_2() {}

    public static ResultFuture a(Deferred<?> d) {
        ResultFuture f = new ResultFuture();
        FutureKt.asCompletableFuture(d).whenComplete((v, e) -> {
            if (e != null) f.completeExceptionally(e); else f.complete(v);
        });
        f.whenComplete((v, e) -> {
            if (f.isCancelled()) d.cancel((java.util.concurrent.CancellationException) null);
        });
        return f;
    }
}
