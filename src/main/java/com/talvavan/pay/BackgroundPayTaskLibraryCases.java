/*
 * run casts owner, context and data for its single case. It calls get() on context and passes a
 * start message naming worker.d.c to i_2.c().a. It then stores worker.e.d() in worker.q and hands
 * that value to innerFuture.k. Any Throwable goes to innerFuture.j instead.
 */
package com.talvavan.pay;

/**
 * The default case of BackgroundPayTask: WorkManager's WorkerWrapper start-work runnable, library
 * code R8 merged into it. Left out of the build: no app code builds that kind, and WorkManager
 * keeps the members it touches internal.
 */
final class BackgroundPayTaskLibraryCases {

    public final Object owner;
    public final Object context;
    public final Object data;

    BackgroundPayTaskLibraryCases(Object owner, Object context, Object data) {
        this.owner = owner;
        this.context = context;
        this.data = data;
    }

    /**
     * t is only switched on, and every value runs the same default case.
     */
    public final void run(int t) {
        switch (t) {
            // Every type other than 0 and 1 lands here.
            default:
                androidx.work.impl.utils.futures.a_2 innerFuture = (androidx.work.impl.utils.futures.a_2) this.data;
                o3.l_2 worker = (o3.l_2) this.owner;
                // get() blocks until that future completes. A Throwable from it or from the worker
                // call is handed to innerFuture.j and is never thrown out of run().
                try {
                    ((x7.a_2) this.context).get();
                    androidx.work.i_2.c().a(o3.l_2.s, "Starting work for " + worker.d.c);
                    // worker.q is assigned first, so it holds the same value innerFuture.k
                    // receives.
                    innerFuture.k(worker.q = worker.e.d());
                } catch (Throwable th) {
                    innerFuture.j(th);
                }
                break;
        }
    }
}
