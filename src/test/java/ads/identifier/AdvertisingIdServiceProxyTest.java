/*
 * Robolectric test that drives AdvertisingIdServiceProxy against an in-process Binder. The Binder
 * answers each transaction code the way the remote advertising-id service is expected to. Each
 * proxy call therefore goes through a real Parcel round trip. The Binder also keeps the limit
 * flag, so a later read shows what an earlier set wrote.
 */
package ads.identifier;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceProxyTest {
    /**
     * enforceInterface checks this token in every request, so a proxy that writes any other
     * descriptor fails every call.
     */
    static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** The remote service: 1 gives the id, 2 sets the limit and answers it, 6 tells the limit. */
    static class Service extends Binder {
        /**
         * Starts true, so the first read of the limit flag is true before any set.
         */
        boolean limited = true;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            // Written before each answer because the proxy reads the exception header ahead of the
            // value.
            reply.writeNoException();
            switch (code) {
                case 1:
                    reply.writeString("ad-id-1");
                    return true;
                case 2:
                    limited = data.readInt() != 0;
                    reply.writeInt(limited ? 1 : 0);
                    return true;
                case 6:
                    reply.writeInt(limited ? 1 : 0);
                    return true;
                default:
                    // An unknown code returns false, which the Binder reports as a transaction
                    // that was not handled.
                    return false;
            }
        }
    }

    @Test
    public void callsTheServiceByItsTransactionCodes() throws Exception {
        Service service = new Service();
        AdvertisingIdServiceProxy proxy = new AdvertisingIdServiceProxy(service);
        assertEquals("ad-id-1", proxy.getId());
        assertTrue(proxy.isLimitAdTrackingEnabled());
        // Setting false changes the service's flag and is answered with the new value, 0, read
        // back as false.
        assertFalse(proxy.setLimitAdTracking(false));
        assertFalse(service.limited);
        assertFalse(proxy.isLimitAdTrackingEnabled());
        assertTrue(proxy.setLimitAdTracking(true));
        assertTrue(proxy.isLimitAdTrackingEnabled());
    }
}
