/*
 * Binder IPC contract for passing download MessageSnapshot objects between processes. Stub is the
 * receiving side: it registers itself under DESCRIPTOR, unpacks incoming transactions and hands
 * each snapshot to o0oo0oo0.oo0o000().o0Ooo00o. Proxy is the sending side: it writes the snapshot
 * into a Parcel and issues a one-way transact. asInterface chooses between them, returning the
 * local Stub when the binder lives in this process and a Proxy otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface FileDownloadCallback extends IInterface {

    public static abstract class Stub extends Binder implements FileDownloadCallback {
        /**
         * Both ends must use this exact token; Proxy writes it and enforceInterface on the
         * receiving side rejects a transaction whose token differs.
         */
        private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback";
        static final int TRANSACTION_onMessageSnapshot = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A same-process binder returns the local object directly, so
         * no parceling happens; any other binder is wrapped in a Proxy.
         */
        public static FileDownloadCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn == null || !(iIn instanceof FileDownloadCallback)) {
                return new Proxy(obj);
            }
            return (FileDownloadCallback) iIn;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; answering with
                // DESCRIPTOR lets a caller identify which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onMessageSnapshot:
                    data.enforceInterface(DESCRIPTOR);
                    MessageSnapshot _arg0;
                    // The leading int is the presence flag that Proxy writes: 0 means the snapshot
                    // was null, and any other value means a parceled snapshot follows.
                    if (data.readInt() != 0) {
                        _arg0 = MessageSnapshot.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The snapshot goes to o0oo0oo0.oo0o000().o0Ooo00o rather than to
                    // onMessageSnapshot, and no reply is written, which matches the one-way call
                    // from Proxy.
                    com.liulishuo.filedownloader.message.o0oo0oo0.oo0o000().o0Ooo00o(_arg0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements FileDownloadCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onMessageSnapshot(MessageSnapshot snapshot) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (snapshot != null) {
                        _data.writeInt(1);
                        snapshot.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 1 is FLAG_ONEWAY, so transact returns without waiting for the receiver;
                    // the reply Parcel is null because none is expected.
                    this.remote.transact(Stub.TRANSACTION_onMessageSnapshot, _data, null, 1);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when writeToParcel
                    // or transact throws.
                    _data.recycle();
                }
            }
        }
    }

    void onMessageSnapshot(MessageSnapshot messageSnapshot) throws RemoteException;
}
