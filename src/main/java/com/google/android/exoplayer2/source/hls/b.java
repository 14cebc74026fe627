package com.google.android.exoplayer2.source.hls;

/**
 * Runs the action chosen by a; b holds the object that action needs.
 */
public final class b implements Runnable {
    public final int a;
    public final Object b;

    public b(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selects which task to run on the held object
        switch (this.a) {
            // Every a other than 0 lands here, so b must then be an
            // HlsSampleStreamWrapper.Callback or the cast throws ClassCastException.
            default:
                ((HlsSampleStreamWrapper.Callback) this.b).onPrepared();
                return;
        }
    }
}
