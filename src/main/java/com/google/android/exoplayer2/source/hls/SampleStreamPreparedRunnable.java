package com.google.android.exoplayer2.source.hls;

/**
 * Runs the action chosen by kind; target holds the object that action needs.
 */
public final class SampleStreamPreparedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SampleStreamPreparedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selects which task to run on the held object
        switch (this.kind) {
            // Every kind other than 0 lands here, so target must then be an
            // HlsSampleStreamWrapper.Callback or the cast throws ClassCastException.
            default:
                ((HlsSampleStreamWrapper.Callback) this.target).onPrepared();
                return;
        }
    }
}
