/*
 * Client side of the advertising-ID binder interface, bound to the descriptor string handed to
 * RemoteProxy. Each method takes a request parcel from obtainRequestParcel and sends it through
 * transactWithReply under its own transaction code. It then reads one value from the reply and
 * recycles the reply before returning.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.RemoteProxy;

public final class AdvertisingIdServiceProxy extends RemoteProxy implements AdvertisingIdService {
    AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactWithReply(1, obtainRequestParcel());
        String id = reply.readString();
        // The string returned by readString is independent of the parcel, so recycling here does
        // not affect the returned ID.
        reply.recycle();
        return id;
    }

    @Override
    public final boolean setLimitAdTracking(boolean enabled) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // The flag is the only argument, written with the same ParcelHelper encoding used to read
        // the boolean result.
        ParcelHelper.writeBoolean(data, enabled);
        Parcel reply = transactWithReply(2, data);
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel reply = transactWithReply(6, obtainRequestParcel());
        boolean limitAdTrackingEnabled = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return limitAdTrackingEnabled;
    }
}
