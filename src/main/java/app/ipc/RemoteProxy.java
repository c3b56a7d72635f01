package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** A base class for Binder.BinderProxy with more functionality added. */
public class RemoteProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /**
   * Makes an ipc call that simply executes the given request and does not await a response. This is
   * a non-blocking call and this method returns immediately.
   *
   * @param code A Binder.FIRST_CALL_TRANSACTION to Binder.LAST_CALL_TRANSACTION
   * @param request The parcel to execute.
   */
  protected final void transactOneway(int code, Parcel request) {
    try {
      try {
        // One-way, so no reply parcel is passed and the call does not wait for the remote side.
        binder.transact(code, request, null, IBinder.FLAG_ONEWAY);
      } finally {
        // The request is recycled even if transact throws, so callers must never reuse it.
        request.recycle();
      }
    } catch (Throwable t) {
      // Lets a checked RemoteException leave a method that does not declare it.
      throw sneakyThrow(t);
    }
  }

  /**
   * Makes an ipc call that does not return a response.
   *
   * @param code A Binder.FIRST_CALL_TRANSACTION to Binder.LAST_CALL_TRANSACTION
   * @param request The parcel to execute.
   */
  protected final void transact(int code, Parcel request) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, request, reply, 0);
      // Rethrows any exception the remote side wrote into the reply.
      reply.readException();
    } finally {
      request.recycle();
      reply.recycle();
    }
  }

  /**
   * Makes an ipc call that returns a reply.
   *
   * @param code A Binder.FIRST_CALL_TRANSACTION to Binder.LAST_CALL_TRANSACTION
   * @param request The remote parcel
   * @return A Parcel with the reply that the caller must recycle
   */
  protected final Parcel transactWithReply(int code, Parcel request) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, request, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      // On success the reply is not recycled here; ownership passes to the caller.
      reply.recycle();
      throw e;
    } finally {
      // The request is always recycled, whether the call succeeds or fails.
      request.recycle();
    }
    return reply;
  }

  /** Makes a parcel that has had its interface token written to it. */
  protected final Parcel obtainRequestParcel() {
    Parcel parcel = Parcel.obtain();
    // The receiving side can check this token against its own descriptor before reading the
    // request.
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  /** Rethrows the given throwable, checked or not, without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked under erasure, so any Throwable is thrown unchanged; the return type
    // lets callers write "throw sneakyThrow(t)".
    throw (T) thrown;
  }
}
