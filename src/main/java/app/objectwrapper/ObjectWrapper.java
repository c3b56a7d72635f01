/*
 * Binder glue for the IObjectWrapper interface: asInterface turns an IBinder into an
 * ObjectWrapper.
 */
package app.objectwrapper;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {
	public abstract static class Stub extends zzb implements ObjectWrapper {
	  public Stub() {
			  super("com.google.android.gms.dynamic.IObjectWrapper");
			}
	  public static ObjectWrapper asInterface(IBinder binder){
			  ObjectWrapper iObjectWrapper = null; 
			  if(binder == null) {
				iObjectWrapper = null;
			  }
			  else {
				  // A null binder gives null. An object in the same process is returned directly,
				  // and one from another process is wrapped in ObjectWrapperProxy so calls go
				  // across the binder.
				  IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
				  if(localInterface instanceof ObjectWrapper) {
					iObjectWrapper = (ObjectWrapper) localInterface;
				  }
				  else {
					iObjectWrapper = new ObjectWrapperProxy(binder);
				  }
			  }
			  return iObjectWrapper;
		    }
	}
}
