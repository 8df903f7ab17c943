/*
 * Base proxy for a remote Binder interface. Callers build a request with a(), which writes the
 * stored interface descriptor as the token. They then send it with a synchronous call that keeps
 * the reply, one that discards the reply, or one-way. Every sender recycles the request parcel in
 * a finally block, so it must not be reused afterwards.
 */
package com.google.android.gms.internal.stable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder zza;

    private final String zzb;

    protected zza(IBinder binder, String interfaceDescriptor) {
        this.zza = binder;
        this.zzb = interfaceDescriptor;
    }

    protected Parcel a() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.zzb);
        return obtain;
    }

    /**
     * The returned reply belongs to the caller, who must recycle it. readException rethrows an
     * exception the remote side wrote, and if a RuntimeException escapes, the reply is recycled
     * before it is rethrown.
     */
    protected Parcel a(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.zza.transact(code, data, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Same as the call above, but it also recycles the reply, for calls with no result.
     */
    protected void a_2(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.zza.transact(code, data, obtain, 0);
            obtain.readException();
        } finally {
            data.recycle();
            obtain.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.zza;
    }

    // one-way transaction: no reply parcel
    protected void b(int code, Parcel data) throws RemoteException {
        try {
            this.zza.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
