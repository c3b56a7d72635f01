/*
 * Declares three binder calls: read the advertising ID, read the limit-ad-tracking flag, and set
 * that flag.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean setLimitAdTracking(boolean enabled) throws RemoteException;
}
