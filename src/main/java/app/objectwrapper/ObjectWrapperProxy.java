package app.objectwrapper;

import android.os.IBinder;

import app.ipc.RemoteProxy;

/** ObjectWrapper over a binder of another process. */
final class ObjectWrapperProxy extends RemoteProxy implements ObjectWrapper {
    ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
