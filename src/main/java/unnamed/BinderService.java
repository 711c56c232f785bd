/*
 * Declares a Binder-backed interface with an abstract local stub and a nested Proxy that wraps a
 * remote IBinder and hands it back from asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface BinderService extends IInterface {


    abstract class BinderStub extends Binder implements BinderService {

        public static final int NO_TRANSACTION = 0;

        static class Proxy implements BinderService {
            /**
             * Public and non-final, so the wrapped binder can be swapped after construction;
             * asBinder returns whatever this field currently holds.
             */
            public IBinder remote;

            public Proxy(IBinder b) {
                this.remote = b;
            }


            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }
}
