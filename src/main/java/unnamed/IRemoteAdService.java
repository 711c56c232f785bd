/*
 * Defines a Binder IPC interface with three calls (readiness, session id, device token) in the
 * shape AIDL generates. On the service side, Stub.onTransact matches codes 1, 3 and 4, checks the
 * interface token, calls the implementation and writes a no-exception marker before the result.
 * asInterface returns the local object when the binder is in the same process; otherwise it wraps
 * the binder in Proxy. Proxy writes a token, transacts with the same code, then reads the
 * exception marker and the value in that order. Descriptor strings come from the decode helpers at
 * run time.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteAdService extends IInterface {

    abstract class Stub extends Binder implements IRemoteAdService {
        /**
         * Registering this under the descriptor is what lets queryLocalInterface in asInterface
         * find the object when the caller shares the process.
         */
        public Stub() {
            attachInterface(this, decode("", 125));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code, for example 2, goes to Binder.onTransact, which answers system
            // transactions and returns false for unknown codes.
            switch (code) {
                case 1:
                    data.enforceInterface(decode("", 125));
                    boolean ready = isReady();
                    // The proxy calls readException before reading the value, so this marker must
                    // be written first; reads and writes must stay in exactly the same order.
                    reply.writeNoException();
                    // The boolean travels as int 1 or 0, and the proxy turns any nonzero value
                    // back into true.
                    reply.writeInt(ready ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface(decode("", 125));
                    String sessionId = getSessionId();
                    reply.writeNoException();
                    reply.writeString(sessionId);
                    return true;
                case 4:
                    data.enforceInterface(decode("", 125));
                    String deviceToken = getDeviceToken();
                    reply.writeNoException();
                    reply.writeString(deviceToken);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static IRemoteAdService asInterface(IBinder obj) {
            // A null binder gives null, not a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decode("", 125));
            // For the same process the implementation comes back directly, and calls then skip
            // parcelling entirely.
            if (((iin != null) && (iin instanceof IRemoteAdService))) {
                return ((IRemoteAdService) iin);
            }
            return new IRemoteAdService.Stub.Proxy(obj);
        }

        private static class Proxy implements IRemoteAdService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isReady() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;

                try {
                    _data.writeInterfaceToken(decode("", 29));
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (!_status) {
                        int fallback = TRANSACT_FALLBACK;
                    }
                    // Rethrows an exception the remote side wrote in place of a result; after
                    // writeNoException it returns and the int follows.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSessionId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 116));
                    boolean _status = remote.transact(3, _data, _reply, 0);
                    if (!_status) {
                        int fallback = TRANSACT_FALLBACK;
                    }
                    _reply.readException();
                    // Read back exactly as written by writeString on the service side; a null
                    // written there comes back as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDeviceToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 19));
                    boolean _status = remote.transact(4, _data, _reply, 0);
                    if (!_status) {
                        int fallback = TRANSACT_FALLBACK;
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Turns each pair of characters into one byte by looking both up in a table string
             * (high nibble, then low), so 6 characters give 3 bytes and an odd last character is
             * dropped. The first byte is XORed with a constant; every later byte is XORed with the
             * byte decoded before it and a key taken from seed, so each result depends on the
             * previous one. Any exception prints its stack trace and yields an empty string.
             */
            private static String decode(String str, int seed) {
                try {
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] decoded = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int pos = i * 2;
                        decoded[i] = (byte) (("").indexOf(chars[pos]) << 4 | ("").indexOf(chars[pos + 1]));
                    }
                    byte key = (byte) (seed ^ 'F');
                    decoded[0] = (byte) (decoded[0] ^ 'k');
                    byte lastByte = decoded[0];
                    for (int j = 1; j < len; j++) {
                        decoded[j] = (byte) (lastByte ^ decoded[j] ^ key);
                        lastByte = decoded[j];
                    }
                    return new String(decoded, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }

        /**
         * Same chained scheme as the Proxy helper but with different constants; the Stub
         * constructor, onTransact and asInterface use this one.
         */
        private static String decode(String str, int seed) {
            try {
                int len = str.length() / 2;
                char[] chars = str.toCharArray();
                byte[] decoded = new byte[len];
                for (int i = 0; i < len; i++) {
                    int pos = i * 2;
                    decoded[i] = (byte) (("").indexOf(chars[pos]) << 4 | ("").indexOf(chars[pos + 1]));
                }
                byte key = (byte) (seed ^ 'g');
                decoded[0] = (byte) (decoded[0] ^ 'V');
                byte lastByte = decoded[0];
                for (int j = 1; j < len; j++) {
                    decoded[j] = (byte) (lastByte ^ decoded[j] ^ key);
                    lastByte = decoded[j];
                }
                return new String(decoded, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static final int TRANSACT_FALLBACK = 0;

        static {
            decode("", 79);
        }
    }

    /**
     * Served by transaction code 1; the service side fills it from the implementation's return
     * value.
     */
    boolean isReady() throws RemoteException;

    String getSessionId() throws RemoteException;

    String getDeviceToken() throws RemoteException;
}
