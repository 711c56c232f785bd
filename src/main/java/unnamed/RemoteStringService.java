/*
 * Binder interface with three string-to-string calls and a client that sends them across
 * processes. Stub.asInterface returns the local object when the binder holds one, otherwise it
 * wraps the binder in Proxy. Each Proxy method writes an interface token and the input, transacts
 * with its own code (lookupString 2, resolveString 3, transformString 4), rethrows remote
 * exceptions through readException and reads one string back. Stub and Proxy each keep a private
 * decodeString that turns hex-pair text into bytes and undoes a chained XOR, with different
 * constants.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteStringService extends IInterface {

    String lookupString(String str) throws RemoteException;

    String resolveString(String str) throws RemoteException;

    String transformString(String str) throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteStringService {

        public static final int defaultValue = 0;

        static {
            decodeString("", 104);
        }

        /**
         * A null binder gives null rather than a Proxy.
         */
        public static RemoteStringService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local interface exists only when the binder lives in this process, so the cast
            // skips parceling.
            IInterface iin = obj.queryLocalInterface(decodeString("", 107));
            if (iin != null && (iin instanceof RemoteStringService)) {
                return (RemoteStringService) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Each pair of characters yields one byte, the first giving the high four bits; with an
         * odd length the last character is ignored. Any exception, such as input shorter than two
         * characters, is printed and gives an empty string.
         */
        private static String decodeString(String code, int variant) {
            try {
                int oLength = code.length() / 2;
                char[] oObfuscatedChars = code.toCharArray();
                byte[] oDecodingBuffer = new byte[oLength];
                for (int i = 0; i < oLength; i++) {
                    int pos = i * 2;
                    char oUpperWideHex = oObfuscatedChars[pos];
                    int oUpperHex = ("".indexOf(oUpperWideHex) << 4);
                    char oLowerWideHex = oObfuscatedChars[pos + 1];
                    int oLowerHex = "".indexOf(oLowerWideHex);
                    byte oByteValue = (byte) (oUpperHex | oLowerHex);
                    oDecodingBuffer[i] = oByteValue;
                }
                // The key comes from the variant, e.g. 104 ^ 14 = 102.
                byte oDecryptionKey = (byte) (variant ^ 14);
                // The first byte uses a fixed 59; each later byte is XORed with the already
                // decoded previous byte and the key, so bytes must be processed in order.
                oDecodingBuffer[0] = (byte) (59 ^ oDecodingBuffer[0]);
                byte previous = oDecodingBuffer[0];
                for (int i = 1; i < oLength; i++) {
                    oDecodingBuffer[i] = (byte) (previous ^ oDecodingBuffer[i] ^ oDecryptionKey);
                    previous = oDecodingBuffer[i];
                }
                return new String(oDecodingBuffer, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        private static class Proxy implements RemoteStringService {
            /**
             * Every call is sent through this binder, which asBinder also returns.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String resolveString(String input) throws RemoteException {
                // Both parcels come from a pool and are recycled in finally, even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = "";
                try {
                    data.writeInterfaceToken(decodeString("", 17));
                    data.writeString(input);
                    // The codes 2, 3 and 4 must match the receiving side for each method.
                    this.remote.transact(3, data, reply, 0);
                    // Must come before readString, so a remote exception is rethrown here instead
                    // of being read as a string.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String transformString(String input) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = "";
                try {
                    data.writeInterfaceToken(decodeString("", 67));
                    data.writeString(input);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String lookupString(String input) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = "";
                try {
                    data.writeInterfaceToken(decodeString("", 13));
                    data.writeString(input);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            private static String decodeString(String code, int variant) {
                try {
                    int oLength = code.length() / 2;
                    char[] oObfuscatedChars = code.toCharArray();
                    byte[] oDecodingBuffer = new byte[oLength];
                    for (int i = 0; i < oLength; i++) {
                        int pos = i * 2;
                        char oUpperWideHex = oObfuscatedChars[pos];
                        int oUpperHex = ("".indexOf(oUpperWideHex) << 4);
                        char oLowerWideHex = oObfuscatedChars[pos + 1];
                        int oLowerHex = "".indexOf(oLowerWideHex);
                        byte oByteValue = (byte) (oUpperHex | oLowerHex);
                        oDecodingBuffer[i] = oByteValue;
                    }
                    // Same scheme as Stub's copy, but with key variant ^ 86 and a fixed first-byte
                    // mask of 104.
                    byte oDecryptionKey = (byte) (variant ^ 86);
                    oDecodingBuffer[0] = (byte) (104 ^ oDecodingBuffer[0]);
                    byte previous = oDecodingBuffer[0];
                    for (int i = 1; i < oLength; i++) {
                        oDecodingBuffer[i] = (byte) (previous ^ oDecodingBuffer[i] ^ oDecryptionKey);
                        previous = oDecodingBuffer[i];
                    }
                    return new String(oDecodingBuffer, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }

    }
}
