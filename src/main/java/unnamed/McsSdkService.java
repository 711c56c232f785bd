/*
 * Binder interface whose one call, sendBundle, delivers a Bundle to a service under the descriptor
 * com.mcs.aidl.IMcsSdkService. asInterface returns the local implementation when the binder is in
 * the same process; otherwise it wraps the binder in a proxy that marshals the call into a Parcel
 * and sends it as transaction 1.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    public void sendBundle(Bundle b) throws RemoteException;

    abstract class McsSdkServiceStub extends Binder implements McsSdkService {

        private static final java.lang.String _INTERFACE = "com.mcs.aidl.IMcsSdkService";

        public static final int NO_TRANSACTION = 0;

        /**
         * A null binder yields null. The local object is used only if it implements McsSdkService;
         * otherwise each call creates a new proxy.
         */
        public static McsSdkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(_INTERFACE);
            if (iin != null && iin instanceof McsSdkService) {
                return (McsSdkService) iin;
            }
            return new McsSdkServiceProxy(binder);
        }



        private static class McsSdkServiceProxy implements McsSdkService {

            private IBinder remote;

            McsSdkServiceProxy(IBinder b) {
                remote = b;
            }
            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token lets the receiver check the descriptor; the int 1 after
                    // it marks a non-null Bundle ahead of the Bundle's contents, so a null bundle
                    // throws here.
                    parcel.writeInterfaceToken(_INTERFACE);
                    int code = 1;
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    // Sends transaction 1 synchronously with flags 0 and waits for the reply;
                    // readException rethrows any exception the remote side wrote into it.
                    boolean result = remote.transact(code, parcel, reply, 0);
                    if (!result) {
                        code = NO_TRANSACTION;
                    }
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even if transact or readException throws.
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }


    }
}
