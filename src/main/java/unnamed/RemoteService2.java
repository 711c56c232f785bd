/*
 * Binder IPC contract for four calls: an enabled flag, a value, a value fetched with an argument,
 * and decrypting a string. Stub.asInterface hands back the same-process implementation when one is
 * registered and otherwise wraps the binder in Proxy. Each Proxy method writes an interface token
 * and any argument, sends a fixed transaction code, reads the remote exception status and then the
 * result, and recycles both parcels.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程服务接口，用于跨进程调用
 */
public interface RemoteService2 extends IInterface {

    boolean isEnabled() throws RemoteException;

    String getRemoteValue() throws RemoteException;

    String fetchRemoteValue(String extra) throws RemoteException;

    String decrypt(String content) throws RemoteException;

    /**
     * 远程服务的实现类
     */
    abstract class Stub extends Binder implements RemoteService2 {

        public static final int SUCCESS_CODE = 0;
        /**
         * Transaction codes passed to transact; the receiving side must dispatch on these same
         * values and read the parcel in the same layout.
         */
        static final int FETCH_VALUE = 4;
        static final int DECRYPT = 5;
        static final int GET_VALUE = 1;
        static final int IS_ENABLED = 3;

        static {
            decode("", 101);
        }

        public Stub() {
        }

        /**
         * Reads the input as character pairs, each pair giving one byte from the two characters'
         * positions in an alphabet string. It XORs the first byte with a constant and every later
         * byte with the previous decoded byte and the adjusted key. An odd trailing character is
         * ignored, and any exception is printed and yields an empty string.
         */
        private static String decode(String string, int key) {
            try {
                int length = string.length();
                int newLength = length / 2;
                char[] chars = string.toCharArray();
                byte[] bytes = new byte[newLength];
                for (int i = 0; i < newLength; i++) {
                    int c = i * 2;
                    bytes[i] = (byte) (("".indexOf(chars[c]) << 4) | "".indexOf(chars[c + 1]));
                }
                key = (byte) (key ^ 0x15);
                bytes[0] = (byte) (bytes[0] ^ 0x1e);
                byte temp = bytes[0];
                for (int i = 1; i < newLength; i++) {
                    bytes[i] = (byte) (temp ^ bytes[i] ^ key);
                    temp = bytes[i];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A null binder gives null. queryLocalInterface returns the object registered under the
         * descriptor when caller and service share a process, which skips parcel marshalling. Any
         * other binder is wrapped in a Proxy.
         */
        public static RemoteService2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decode("", 69));
            if (iin != null && iin instanceof RemoteService2) {
                return (RemoteService2) iin;
            } else {
                return new RemoteService2.Stub.Proxy(obj);
            }
        }

        /**
         * 远程服务的代理实现
         */
        private static class Proxy implements RemoteService2 {
            /**
             * Binder that every transaction in this proxy goes through; asBinder returns it
             * unchanged.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Uses the same pair-to-byte chaining as Stub.decode but with different constants, so
             * the two helpers cannot stand in for each other.
             */
            private static String decode(String string, int key) {
                try {
                    int length = string.length();
                    int newLength = length / 2;
                    char[] chars = string.toCharArray();
                    byte[] bytes = new byte[newLength];
                    for (int i = 0; i < newLength; i++) {
                        int c = i * 2;
                        bytes[i] = (byte) (("".indexOf(chars[c]) << 4) | "".indexOf(chars[c + 1]));
                    }
                    key = (byte) (key ^ 0x6e);
                    bytes[0] = (byte) (bytes[0] ^ 0x5a);
                    byte temp = bytes[0];
                    for (int i = 1; i < newLength; i++) {
                        bytes[i] = (byte) (temp ^ bytes[i] ^ key);
                        temp = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String decrypt(String content) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 55));
                    _data.writeString(content);
                    boolean _status = remote.transact(DECRYPT, _data, _reply, 0);
                    if (!_status && SUCCESS_CODE != 0) {
                    }
                    // The reply begins with an exception header; reading it first rethrows any
                    // exception written by the remote side before the result is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // The finally block returns both parcels to the pool even when transact
                    // throws, so they must not be touched afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(decode("", 111));
                    boolean _status = remote.transact(IS_ENABLED, _data, _reply, 0);
                    if (!_status && SUCCESS_CODE != 0) {
                    }
                    _reply.readException();
                    // The boolean travels as an int, and any nonzero value reads as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getRemoteValue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 10));
                    boolean _status = remote.transact(GET_VALUE, _data, _reply, 0);
                    if (!_status && SUCCESS_CODE != 0) {
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String fetchRemoteValue(String content) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decode("", 110));
                    _data.writeString(content);
                    boolean _status = remote.transact(FETCH_VALUE, _data, _reply, 0);
                    if (!_status && SUCCESS_CODE != 0) {
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
