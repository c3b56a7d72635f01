// Stand-in for Google Play services' Binder stub base (obfuscated n4.b_2, not served): a Binder
// that attaches itself as the local interface under its descriptor.
package n4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class b_2 extends Binder implements IInterface {
    protected b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
