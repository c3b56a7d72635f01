package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends RemoteProxyBase implements AdvertisingIdService {
    AdvertisingIdServiceProxy(IBinder binder) {
        // Must match the descriptor the remote service expects for this interface.
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        // Transaction codes 1, 2 and 6 must stay aligned with the remote service's method
        // numbering.
        Parcel reply = transactAndReadReply(1, obtainData());
        String string = reply.readString();
        // The value is read out before the reply parcel is recycled.
        reply.recycle();
        return string;
    }

    @Override
    public final boolean setLimitAdTracking(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        // The argument is not sent; the request always carries true.
        ParcelHelper.writeBoolean(data, true);
        Parcel reply = transactAndReadReply(2, data);
        boolean readBoolean = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return readBoolean;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel reply = transactAndReadReply(6, obtainData());
        boolean readBoolean = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return readBoolean;
    }
}
