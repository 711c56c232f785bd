/*
 * Fetches an OpenID string from a remote binder service. The ServiceConnection stores the bound
 * service and calls notify on lock when it arrives. getOpenId then computes this app's package
 * name and SHA-1 signing-certificate hash once, and sends them with a section string in a single
 * binder transaction. InstanceHolder supplies one shared instance.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OpenIdHelper {
    /**
     * Written by the connection callbacks on connect and disconnect, and read by getOpenId.
     */
    public BinderService service = null;
    public String packageName = null;
    public String appSignature = null;
    /**
     * Monitor used to wake one thread waiting on lock, if any, once the service has connected.
     */
    public final Object lock = new Object();
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            BinderService binderService;
            if (iBinder == null) {
                binderService = null;
            } else {
                // If the binder lives in this process, the local interface is used directly;
                // otherwise it is wrapped in a Proxy that marshals calls.
                IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                binderService = localInterface instanceof BinderService
                        ? (BinderService) localInterface
                        : new BinderService.BinderStub.Proxy(iBinder);
            }
            service = binderService;
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            service = null;
        }
    };

    /**
     * The holder class is initialised on first access to INSTANCE, which creates the single
     * OpenIdHelper lazily.
     */
    public static class InstanceHolder {
        public static final OpenIdHelper INSTANCE = new OpenIdHelper();
    }


    /**
     * Precondition: service must already be connected and must be a Proxy, because it is cast to
     * one below before the transaction.
     */
    public final String getOpenId(Context context, String section) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        // The hash is cached after the first success. If the package lookup fails or there are no
        // signatures, it stays null, is sent as null, and is computed again on the next call.
        if (TextUtils.isEmpty(appSignature)) {
            String appSignature = null;
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Signature[] signatures = null;
            if (packageInfo != null) {
                signatures = packageInfo.signatures;
            }
            if (signatures != null && signatures.length > 0) {
                // Only the first signing certificate is hashed.
                byte[] signatureArr = signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digestBytes = messageDigest.digest(signatureArr);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte b : digestBytes) {
                            // OR-ing in 0x100 forces three hex digits and the substring keeps the
                            // last two, which preserves leading zeros; for example 0x0A becomes
                            // "10a" and then "0a". The 20 SHA-1 bytes give 40 lowercase hex
                            // characters.
                            stringBuilder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        appSignature = stringBuilder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.appSignature = appSignature;
        }
        BinderService.BinderStub.Proxy proxy = (BinderService.BinderStub.Proxy) service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openId;
        try {
            // The interface token must match the descriptor checked in onServiceConnected, or the
            // remote side rejects the call.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(appSignature);
            data.writeString(section);
            // Flag 0 makes this a blocking call that waits for the reply.
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote to the reply before the string is read.
            reply.readException();
            openId = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply is normalised to an empty string, so callers never get null.
        return TextUtils.isEmpty(openId) ? "" : openId;
    }
}
