/*
 * A ContentObserver that sets the a_3 flag of a shared zzh to true on every change notification.
 * Its Handler argument is ignored, and null is passed to the superclass.
 */
package com.google.android.gms.internal.stable;

import android.database.ContentObserver;
import android.os.Handler;

final class zzf extends ContentObserver {

    private final zzh zzagr;

    zzf(Handler ignored, zzh observerState) {
        super(null);
        this.zzagr = observerState;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.zzagr.a_3.set(true);
    }
}
