/*
 * A Binder interface for reading three string identifiers and an availability flag from a service
 * that may live in another process. Stub.asInterface hands back the local implementation when the
 * binder belongs to the same process and otherwise wraps it in a Proxy. Each Proxy method writes
 * the interface token into a request parcel, makes a synchronous transaction with its own code,
 * reads any remote exception and then the result, and recycles both parcels. Strings used as
 * tokens and descriptors are built at run time by a decodeString helper in Stub and another in
 * Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteDeviceInfo extends IInterface {
    String getPrimaryId() throws RemoteException;

    String getSecondaryId() throws RemoteException;

    String getTertiaryId() throws RemoteException;

    boolean isAvailable() throws RemoteException;

    public abstract static class Stub extends Binder implements RemoteDeviceInfo {
        /**
         * Used as the transact flags, where 0 means a blocking call that waits for a reply, and as
         * the false value in isAvailable.
         */
        public static final int defaultCode = 0;

        static {
            decodeString("", 44);
        }

        /**
         * Each pair of characters becomes one byte, high nibble from the first character's index
         * in the dictionary and low nibble from the second. The first byte is XORed with a
         * constant, and each later byte with the previous decoded byte and a key from randomKey;
         * with 44 the key is 44 ^ 0x17 = 59. Any exception prints a stack trace and returns the
         * fallback text.
         */
        private static String decodeString(String ciphertext, int randomKey) {
            StringBuilder stringBuilder;
            try {
                String dictionary = "";
                int ciphertextSize = ciphertext.length() / 2;
                char[] ciphertextChars = ciphertext.toCharArray();
                byte[] ciphertextBytes = new byte[ciphertextSize];
                for (int i = 0; i < ciphertextSize; i++) {
                    ciphertextBytes[i] = (byte) ((dictionary.indexOf(ciphertextChars[i * 2]) << 0x4) | dictionary.indexOf(ciphertextChars[i * 2 + 1]));
                }
                byte key = (byte) (randomKey ^ 0x17);
                ciphertextBytes[0] ^= 0x6c;
                byte prev = ciphertextBytes[0];
                for (int i = 1; i < ciphertextSize; i++) {
                    ciphertextBytes[i] = (byte) (prev ^ ciphertextBytes[i] ^ key);
                    prev = ciphertextBytes[i];
                }
                stringBuilder = new StringBuilder();
                stringBuilder.append(new String(ciphertextBytes, ""));
            } catch (Exception e) {
                e.printStackTrace();
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
            }
            return stringBuilder.toString();
        }

        /**
         * A null binder yields null; a local object of the right type is returned as is, so
         * same-process calls skip marshalling.
         */
        public static RemoteDeviceInfo asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString("", 109));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteDeviceInfo)) {
                return new Stub.Proxy(iBinder);
            }
            return (RemoteDeviceInfo) queryLocalInterface;
        }

        private static class Proxy implements RemoteDeviceInfo {

            /**
             * The binder every transaction is sent through, also returned by asBinder.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Same scheme as Stub.decodeString but with its own constants: the key is randomKey ^
             * 9, so 38 gives 47, and the first byte is XORed with 0x3f.
             */
            private static String decodeString(String ciphertext, int randomKey) {
                StringBuilder stringBuilder;
                try {
                    String dictionary = "";
                    int ciphertextSize = ciphertext.length() / 2;
                    char[] ciphertextChars = ciphertext.toCharArray();
                    byte[] ciphertextBytes = new byte[ciphertextSize];
                    for (int i = 0; i < ciphertextSize; i++) {
                        ciphertextBytes[i] = (byte) ((dictionary.indexOf(ciphertextChars[i * 2]) << 0x4) | dictionary.indexOf(ciphertextChars[i * 2 + 1]));
                    }
                    byte key = (byte) (randomKey ^ 9);
                    ciphertextBytes[0] ^= 0x3f;
                    byte prev = ciphertextBytes[0];
                    for (int i = 1; i < ciphertextSize; i++) {
                        ciphertextBytes[i] = (byte) (prev ^ ciphertextBytes[i] ^ key);
                        prev = ciphertextBytes[i];
                    }
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(new String(ciphertextBytes, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                }
                return stringBuilder.toString();
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getPrimaryId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token has to match the descriptor the service checks, or the call is
                    // rejected on the other side.
                    obtain.writeInterfaceToken(decodeString("", 38));
                    if (!this.remote.transact(5, obtain, obtain2, defaultCode)) {
                        int code = Stub.defaultCode;
                    }
                    // The reply begins with an exception header, so it must be read before the
                    // string; a remote failure is rethrown here.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when the call
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getSecondaryId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 77));
                    // Transaction code 4 selects the secondary identifier on the service side.
                    if (!this.remote.transact(4, obtain, obtain2, defaultCode)) {
                        int code = Stub.defaultCode;
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getTertiaryId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 92));
                    // Transaction code 3 selects the tertiary identifier.
                    if (!this.remote.transact(3, obtain, obtain2, defaultCode)) {
                        int code = Stub.defaultCode;
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean isAvailable() throws RemoteException {
                int i = 1;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 102));
                    // Transaction code 1 selects the availability flag.
                    if (!this.remote.transact(1, obtain, obtain2, defaultCode)) {
                        int code = Stub.defaultCode;
                    }
                    obtain2.readException();
                    // Any nonzero int means true: reading 0 sets i to 0 and gives false, reading 1
                    // leaves i at 1 and gives true.
                    if (obtain2.readInt() == 0) {
                        i = defaultCode;
                    }
                    return i != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
