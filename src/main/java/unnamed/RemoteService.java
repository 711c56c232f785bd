/*
 * Defines a four-method Binder interface for querying a service's active flag, version, name and
 * path, with a Stub and Proxy pair. Callers turn an IBinder into a RemoteService through
 * Stub.asInterface, which returns the in-process implementation when one is attached and otherwise
 * a Proxy. Each Proxy call writes an interface token, sends a numbered transaction, rethrows any
 * remote exception and reads the typed reply. Both nested classes decode their strings through a
 * private helper with its own constants.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {

    boolean isActive() throws RemoteException;

    String getVersion() throws RemoteException;

    String getName() throws RemoteException;

    String getPath() throws RemoteException;

    // ── Stub ─────────────────────────────────────────────────────────────────
    abstract class Stub extends Binder implements RemoteService {

        public static final int DEFAULT_FLAGS = 0;

        static {
            decodeString("", 67);
        }

        /**
         * A null binder yields null, not a Proxy.
         */
        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) return null;
            // queryLocalInterface returns the object attached to this binder in the same process
            // for that descriptor, which is used directly with no marshalling; otherwise calls
            // cross the process through a Proxy.
            IInterface local = binder.queryLocalInterface(decodeString("", 36));
            return (local instanceof RemoteService)
                    ? (RemoteService) local
                    : new Stub.Proxy(binder);
        }

        /**
         * Each pair of input characters becomes one byte, then an XOR chain is undone starting
         * from the first byte.
         */
        private static String decodeString(String encoded, int seed) {
            try {
                int len = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[len];
                String table = "";
                for (int i = 0; i < len; i++) {
                    // The first character's position in the table gives the high four bits and the
                    // second's the low four bits.
                    int hi = table.indexOf(chars[i * 2]) << 4;
                    int lo = table.indexOf(chars[i * 2 + 1]);
                    bytes[i] = (byte) (hi | lo);
                }
                // The key comes from the seed; after the fixed mask on the first byte, every later
                // byte is XORed with the byte before it and the key, so bytes must be processed
                // strictly left to right.
                byte key = (byte) (seed ^ 0x43);
                bytes[0] = (byte) (bytes[0] ^ 0x60);
                byte prev = bytes[0];
                for (int i = 1; i < len; i++) {
                    bytes[i] = (byte) (bytes[i] ^ prev ^ key);
                    prev = bytes[i];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        // ── Proxy ──────────────────────────────────────────────────────────
        private static class Proxy implements RemoteService {

            private IBinder remote;

            @Override public IBinder asBinder() {
                return remote;
            }

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Same steps as the Stub helper but with different constants, so a string must go
             * through the helper whose constants it was built for.
             */
            private static String decodeString(String encoded, int seed) {
                try {
                    int len = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[len];
                    String table = "";
                    for (int i = 0; i < len; i++) {
                        int hi = table.indexOf(chars[i * 2]) << 4;
                        int lo = table.indexOf(chars[i * 2 + 1]);
                        bytes[i] = (byte) (hi | lo);
                    }
                    byte key = (byte) (seed ^ 0x6f);
                    bytes[0] = (byte) (bytes[0] ^ 0x3c);
                    byte prev = bytes[0];
                    for (int i = 1; i < len; i++) {
                        bytes[i] = (byte) (bytes[i] ^ prev ^ key);
                        prev = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public boolean isActive() throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block even when
                // the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString("", 10));
                    // Code 1 with flags 0 is a blocking two-way call that waits for the reply;
                    // this proxy sends codes 1, 3, 4 and 5, which must match the numbers the
                    // service side expects.
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception written by the service before any result is read.
                    reply.readException();
                    // Any nonzero int counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString("", 20));
                    // Version uses transaction code 3.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPath() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString("", 65));
                    // Path uses code 4, while name below uses 5, so the codes do not follow the
                    // order of the interface methods.
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeString("", 3));
                    // Name uses transaction code 5.
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
