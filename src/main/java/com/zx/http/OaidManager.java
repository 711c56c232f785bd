/*
 * Picks one identifier supplier for the device's manufacturer when the class loads, and exposes it
 * through the static supplier field, which is null when no manufacturer matches. Each supplier
 * follows the IdSupplier2 contract: isInstalled checks that the vendor component exists,
 * isSupported prepares access, and getOaid fetches and caches the value. Three strategies sit
 * behind the suppliers. One binds a vendor service and calls it through a Binder transaction
 * (BaseIdSupplier with IdServiceConnection and RemoteIdProxy). Another queries or calls a content
 * provider (ProviderIdSupplier, ClientIdSupplier), and the last loads a class by reflection
 * (ReflectiveIdSupplier). On the service path isSupported has to run before getOaid, because
 * getOaid calls out only once a bound connection holds a proxy.
 */
package com.zx.http;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorMessageBuilder;

public class OaidManager {
    public static volatile OaidManager instance;
    public static Context appContext;
    public static boolean initialized;

    /**
     * isInstalled checks for the vendor component, isSupported readies access (for service
     * suppliers it performs the bind), and getOaid returns the cached or freshly fetched value, or
     * null or empty on failure.
     */
    public interface IdSupplier2 {
        boolean isSupported(Context ctx);

        String getOaid(Context ctx);

        boolean isInstalled(Context ctx);
    }

    /**
     * Assigned once in the static initializer and never reassigned; callers must handle null for
     * unmatched manufacturers.
     */
    public static final IdSupplier2 supplier;

    /**
     * A service supplier that names both a package and a class, with no action, so the bind intent
     * targets an explicit component.
     */
    public static class StaticIdSupplier extends BaseIdSupplier {
        public StaticIdSupplier() {
            super(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""));
        }
    }

    /**
     * A provider supplier built from a decoded authority and path, with no projection set.
     */
    public static class UriIdSupplier extends ProviderIdSupplier {
        public UriIdSupplier() {
            super(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * A provider supplier that supplies a query argument and adds a provider-query fallback to the
     * package check.
     */
    public static class CursorIdSupplier extends ProviderIdSupplier {
        public CursorIdSupplier() {
            super(StringDecoder.decode(""), "");
        }

        @Override
        public String getOaid(Context ctx) {
            // ProviderIdSupplier passes this array as the selection arguments of its query, not as
            // the column list; it is set before each fetch.
            this.projection = new String[]{StringDecoder.decode("")};
            return super.getOaid(ctx);
        }

        @Override
        public boolean isInstalled(Context ctx) {
            // The fallback runs only when no provider resolves for the authority. Early returns at
            // a null cursor, an empty value or an exception leave checked unset, so the next call
            // tries again.
            if (!super.isInstalled(ctx)) {
                // Falls back to asking the provider for its support flag
                Uri uri = Uri.parse(StringDecoder.decode(""));

                try {
                    Cursor c = ctx.getContentResolver().query(uri, null, null, new String[]{StringDecoder.decode("")}, null);
                    if (c == null) {
                        return false;
                    }
                    // If the cursor has no rows, the getString call below throws, and the catch
                    // turns that into false.
                    c.moveToFirst();
                    int index = c.getColumnIndex(StringDecoder.decode(""));
                    if (index >= 0) {
                        String val = c.getString(index);
                        if (TextUtils.isEmpty(val)) {
                            return false;
                        }
                        // Support is reported only when the column's value equals the decoded
                        // constant; any other non-empty text records not installed.
                        installed = StringDecoder.decode("").equals(val);
                    } else {
                        installed = false;
                    }
                } catch (Throwable e) {
                    installed = false;
                    return false;
                }
            } else {
                installed = true;
            }

            // installed is static and shared with every ProviderIdSupplier, but checked belongs to
            // this instance.
            checked = true;
            return installed;
        }
    }

    /**
     * A service supplier that binds by package plus action, with no class name.
     */
    public static class DirectIdSupplier extends BaseIdSupplier {
        public DirectIdSupplier() {
            super(StringDecoder.decode(""), null, StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * A service supplier whose package, class, action and interface names are all stored
     * Base64-encoded and decoded during construction.
     */
    public static class Base64IdSupplier extends BaseIdSupplier {

        /**
         * Flag 0 is Base64.DEFAULT; the bytes become a String in the platform default charset, and
         * malformed input throws IllegalArgumentException.
         */
        public static String decodeBase64(String keyBase64) {
            return new String(Base64.decode(keyBase64, 0));
        }

        public Base64IdSupplier() {
            super(decodeBase64(StringDecoder.decode("")), decodeBase64(StringDecoder.decode("")), decodeBase64(StringDecoder.decode("")), decodeBase64(StringDecoder.decode("")));
        }

        @Override
        public int getVersion() {
            // The version is used as the Binder transaction code in callRemote, so this supplier
            // sends code 2 instead of the base 1.
            return 2;
        }
    }

    /**
     * A service supplier that also sends the caller's package name, its signing-certificate hash
     * and an action string with the remote call.
     */
    public static class SignatureIdSupplier extends BaseIdSupplier {
        public String signature;
        public String packageName;

        public SignatureIdSupplier() {
            super(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        }

        @Override
        public String getPackageName(Context ctx) {
            // Resolved lazily from the context on first use and then reused.
            if (TextUtils.isEmpty(this.packageName)) {
                this.packageName = ctx.getPackageName();
            }

            return this.packageName;
        }

        @Override
        public String getAction() {
            return StringDecoder.decode("");
        }

        @Override
        @SuppressLint({"PackageManagerGetSignatures"})
        public String getSignatureHash(Context ctx) {
            if (TextUtils.isEmpty(this.signature)) {
                try {
                    if (TextUtils.isEmpty(this.packageName)) {
                        this.packageName = ctx.getPackageName();
                    }

                    // Flag 64 is PackageManager.GET_SIGNATURES. Only the first signature is
                    // hashed.
                    PackageInfo info = PackageInfoHelper.getPackageInfo(this.packageName, 64);
                    if (info != null && info.signatures != null && info.signatures.length > 0) {
                        Signature sig = info.signatures[0];
                        byte[] digest = MessageDigest.getInstance(StringDecoder.decode("")).digest(sig.toByteArray());
                        StringBuilder signature = new StringBuilder();

                        // Two lowercase hex digits per digest byte
                        for (byte b : digest) {
                            // OR-ing with 256 forces a three-digit hex string so the substring
                            // keeps a leading zero; for example byte 0x0A gives 266, "10a", then
                            // "0a", and byte -1 gives 511, "1ff", then "ff".
                            int hex = b & 255 | 256;
                            String hexString = Integer.toHexString(hex);
                            String hexPair = hexString.substring(1, 3);
                            signature.append(hexPair);
                        }

                        // On any failure the field stays empty, so the hash is recomputed on the
                        // next call.
                        this.signature = signature.toString();
                    }
                } catch (Throwable ignored) {
                }
            }

            return this.signature;
        }
    }

    /**
     * Reads the identifier by instantiating a class loaded by name and invoking a method on it
     * that takes a Context.
     */
    public static class ReflectiveIdSupplier implements IdSupplier2 {
        public Class<?> supplier = null;
        /**
         * Static, so a successful result is shared by every instance and later calls skip
         * reflection.
         */
        public static String oaid;

        @Override
        @SuppressLint("PrivateApi")
        public boolean isInstalled(Context ctx) {
            try {
                // isInstalled must succeed before getOaid, since getOaid instantiates the class
                // stored here; if it is still null, the exception is caught and null is returned.
                this.supplier = Class.forName(StringDecoder.decode(""));
                return true;
            } catch (Throwable e) {
                return false;
            }
        }

        @Override
        public boolean isSupported(Context ctx) {
            return true;
        }

        @Override
        public String getOaid(Context ctx) {
            if (TextUtils.isEmpty(oaid)) {
                try {
                    Object instance = this.supplier.newInstance();
                    oaid = String.valueOf(this.supplier.getMethod(StringDecoder.decode(""), Context.class).invoke(instance, ctx));
                } catch (Throwable e) {
                    oaid = null;
                }
            }

            return oaid;
        }
    }

    /**
     * Reads the identifier from a content provider. installed and oaid are static and shared by
     * all subclasses, while checked and projection are per instance.
     */
    public static class ProviderIdSupplier implements IdSupplier2 {
        public String authority;
        public String path;
        public static boolean installed;
        public static String oaid;
        public String[] projection;
        public boolean checked = false;

        public ProviderIdSupplier(String authority, String path) {
            this.authority = authority;
            this.path = path;
        }

        @Override
        public String getOaid(Context ctx) {
            if (TextUtils.isEmpty(oaid)) {
                // The URI text is the decoded prefix, then the authority, then the path.
                StringBuilder sb = TextBuilders.newStringBuilder(StringDecoder.decode(""));
                ErrorMessageBuilder.append(sb, this.authority, "");
                Uri uri = Uri.parse(sb.append(this.path).toString());
                Cursor c = null;

                String result;
                try {
                    // query arguments are uri, projection, selection, selectionArgs and sortOrder;
                    // the projection field goes into the selectionArgs slot.
                    c = ctx.getContentResolver().query(uri, null, null, this.projection, null);
                    if (c != null) {
                        c.moveToFirst();
                        // The value is read from the first row under a decoded column name and
                        // cached before returning; the finally block still closes the cursor.
                        oaid = c.getString(c.getColumnIndex(StringDecoder.decode("")));
                        return oaid;
                    }

                    // A null cursor leaves the cache unchanged, so the result here is the
                    // still-empty cached value.
                    result = oaid;
                } catch (Throwable e) {
                    // Any failure, including an empty cursor, clears the cache and returns null,
                    // so the next call queries again.
                    oaid = null;
                    return null;
                } finally {
                    if (c != null) {
                        c.close();
                    }

                }

                return result;
            } else {
                return oaid;
            }
        }

        @Override
        public boolean isInstalled(Context ctx) {
            // After the first completed check the cached answer is returned; a null context
            // returns false without marking the check done.
            if (this.checked) {
                return installed;
            } else if (ctx == null) {
                return false;
            } else {
                try {
                    PackageManager pm = DeviceInfo.getPackageManager(ctx);
                    // The authority counts as installed when the package manager resolves a
                    // provider for it.
                    installed = pm != null && pm.resolveContentProvider(this.authority, 0) != null;
                } catch (Throwable e) {
                    installed = false;
                } finally {
                    this.checked = true;
                }

                return installed;
            }
        }

        @Override
        public boolean isSupported(Context ctx) {
            return true;
        }
    }

    /**
     * Fetches the identifier by calling a provider method through a ContentProviderClient. Unlike
     * ProviderIdSupplier, its state is per instance.
     */
    public static class ClientIdSupplier implements IdSupplier2 {
        public boolean installed = false;
        public boolean checked = false;
        public String oaid = null;

        @Override
        public String getOaid(Context ctx) {
            try {
                if (TextUtils.isEmpty(this.oaid)) {
                    Uri uri = Uri.parse(StringDecoder.decode(""));
                    // Selects how the client is freed below: API 24 and later use a method found
                    // by reflection, older versions call release().
                    boolean isNougatOrLater = Build.VERSION.SDK_INT >= 24;
                    ContentProviderClient client = ctx.getContentResolver().acquireContentProviderClient(uri);
                    Bundle bundle = null;
                    if (client != null) {
                        // call with a decoded method name and no argument or extras; an exception
                        // here reaches the outer catch.
                        bundle = client.call(StringDecoder.decode(""), null, null);

                        try {
                            if (isNougatOrLater) {
                                Class<?> cl = Class.forName(StringDecoder.decode(""));
                                Method method = cl.getMethod(StringDecoder.decode(""));
                                method.invoke(client);
                            } else {
                                client.release();
                            }
                        } catch (Throwable ignored) {
                        }
                    }

                    if (bundle == null) {
                        // No bundle means the provider was missing or returned nothing, so the
                        // cached value, still empty, is returned.
                        return this.oaid;
                    }

                    // The value is taken only when the decoded status key equals 0; a missing key
                    // defaults to -1 and counts as failure.
                    if (bundle.getInt(StringDecoder.decode(""), -1) == 0) {
                        this.oaid = bundle.getString(StringDecoder.decode(""));
                    }
                }

                return this.oaid;
            } catch (Throwable e) {
                this.oaid = null;
                return this.oaid;
            }
        }

        @Override
        public boolean isInstalled(Context ctx) {
            if (this.checked) {
                return this.installed;
            } else if (ctx == null) {
                return false;
            } else {
                try {
                    PackageManager pm = DeviceInfo.getPackageManager(ctx);
                    // A decoded authority is resolved with flags 0. The result is cached even when
                    // the lookup throws.
                    this.installed = pm != null && pm.resolveContentProvider(StringDecoder.decode(""), 0) != null;
                } catch (Throwable e) {
                    this.installed = false;
                }

                this.checked = true;
                return this.installed;
            }
        }

        @Override
        public boolean isSupported(Context ctx) {
            return true;
        }
    }

    /**
     * A service supplier that binds to an explicit package and class with no action, using version
     * 1.
     */
    public static class LegacyIdSupplier extends BaseIdSupplier {
        public LegacyIdSupplier() {
            super(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""));
        }
    }

    /**
     * Binds a service and blocks the caller until it connects or a timeout passes, then wraps the
     * binder in a RemoteIdProxy.
     */
    public static class IdServiceConnection implements ServiceConnection {
        public RemoteIdProxy remoteIdProxy;
        public IBinder iBinder;
        public String interfaceDescriptor;
        public CountDownLatch latch;

        public IdServiceConnection(String interfaceDescriptor, CountDownLatch latch) {
            this.interfaceDescriptor = interfaceDescriptor;
            this.latch = latch;
        }

        public boolean bindAndWait(Context ctx, Intent intent) {
            // An existing proxy short-circuits, so repeated isSupported calls do not rebind.
            if (this.remoteIdProxy != null) {
                return true;
            } else {
                try {
                    // Flag 1 is Context.BIND_AUTO_CREATE. The bind result is returned even if the
                    // wait below times out without a binder, and in that case the proxy stays
                    // null.
                    boolean result = ctx.bindService(intent, this, 1);
                    // Waits up to one second for onServiceConnected
                    this.latch.await(1L, TimeUnit.SECONDS);
                    IInterface iInterface = this.iBinder == null ? null : this.iBinder.queryLocalInterface(this.interfaceDescriptor);
                    // Uses the local interface when the binder lives in this process and is
                    // already a RemoteIdProxy; otherwise wraps the raw binder.
                    this.remoteIdProxy = this.iBinder == null ? null : (iInterface instanceof RemoteIdProxy ? (RemoteIdProxy) iInterface : new RemoteIdProxy(this.iBinder, this.interfaceDescriptor));
                    return result;
                } catch (Throwable e) {
                    return false;
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                this.iBinder = iBinder;
                // Releases the thread blocked in bindAndWait. Because the latch has a count of
                // one, later waits on it return at once.
                this.latch.countDown();
            } catch (Throwable ignored) {
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing both fields makes the next bindAndWait bind again instead of reusing a dead
            // binder.
            this.remoteIdProxy = null;
            this.iBinder = null;
        }
    }

    /**
     * Client-side stub that sends one string-returning Binder transaction to the bound service.
     */
    public static class RemoteIdProxy implements IInterface {
        public IBinder binder;
        public String interfaceToken;

        public RemoteIdProxy(IBinder binder, String interfaceToken) {
            this.binder = binder;
            this.interfaceToken = interfaceToken;
        }

        /**
         * Writes the interface token, then only the non-empty strings among package, signature and
         * action, in that order, so the parcel's layout depends on which are set. txCode is the
         * supplier's version.
         */
        public String callRemote(String packageName, String signature, String action, int txCode) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result;

            try {
                data.writeInterfaceToken(this.interfaceToken);
                if (!TextUtils.isEmpty(packageName)) {
                    data.writeString(packageName);
                }

                if (!TextUtils.isEmpty(signature)) {
                    data.writeString(signature);
                }

                if (!TextUtils.isEmpty(action)) {
                    data.writeString(action);
                }

                this.binder.transact(txCode, data, reply, 0);
                // readException rethrows any error the remote side reported, and the catch then
                // turns it into an empty result.
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                // An empty string reads as absent to TextUtils.isEmpty, so getOaid stays uncached
                // and can retry.
                result = "";
            } finally {
                // Both parcels are recycled on success and failure.
                try {
                    data.recycle();
                    reply.recycle();
                } catch (Exception ignored) {
                }

            }

            return result;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }
    }

    /**
     * Gets the identifier from a vendor service: isSupported binds with a per-instance connection,
     * then getOaid sends one transaction. Subclasses override the version and the three argument
     * hooks.
     */
    public static class BaseIdSupplier implements IdSupplier2 {
        /**
         * oaid, available and checked are static, so every BaseIdSupplier subclass shares one
         * cache and one install result.
         */
        public static String oaid;
        public static boolean available;
        public static boolean checked;
        /**
         * Shared by all connections. After the first onServiceConnected it stays at zero, so later
         * binds do not wait for their own connection.
         */
        public static final CountDownLatch bindLatch = new CountDownLatch(1);
        public IdServiceConnection connection;
        public final String packageName;
        public final String className;
        public final String action;
        public final String interfaceName;

        public BaseIdSupplier(String packageName, String className, String action, String interfaceName) {
            this.packageName = packageName;
            this.className = className;
            this.action = action;
            this.interfaceName = interfaceName;
        }

        public int getVersion() {
            return 1;
        }

        /**
         * The three hooks default to null, so the base call sends only the interface token.
         */
        public String getAction() {
            return null;
        }

        public String getPackageName(Context ctx) {
            return null;
        }

        public String getSignatureHash(Context ctx) {
            return null;
        }

        @Override
        public String getOaid(Context ctx) {
            RemoteIdProxy proxy;
            // A remote call happens only when nothing is cached and isSupported has produced a
            // proxy; otherwise the cached value, possibly null, is returned.
            if (TextUtils.isEmpty(oaid) && this.connection != null && (proxy = this.connection.remoteIdProxy) != null) {
                try {
                    oaid = proxy.callRemote(this.getPackageName(ctx), this.getSignatureHash(ctx), this.getAction(), this.getVersion());
                    if (!TextUtils.isEmpty(oaid) && this.connection != null) {
                        // The service is unbound once a non-empty value arrives, since the static
                        // cache serves later calls.
                        ctx.unbindService(this.connection);
                    }
                } catch (Throwable ignored) {
                }

                return oaid;
            } else {
                return oaid;
            }
        }

        @Override
        public boolean isInstalled(Context ctx) {
            if (checked) {
                return available;
            }
            if (ctx != null && !TextUtils.isEmpty(this.packageName)) {
                PackageInfo info;
                try {
                    info = PackageInfoHelper.getPackageInfo(this.packageName, 0);
                    // On API 28+ the result is returned without being cached
                    if (Build.VERSION.SDK_INT >= 28) {
                        return info != null && info.getLongVersionCode() >= 1L;
                    }
                } catch (Throwable e) {
                    return false;
                }
                available = info != null && info.versionCode >= 1;
            } else {
                // A null context or empty package name caches false, and later calls return it
                // without looking again.
                available = false;
            }
            checked = true;
            return available;
        }

        @Override
        public boolean isSupported(Context ctx) {
            // Builds an intent aimed at the class when one is given, or else at the package, adds
            // the action if set, and binds through the connection, waiting up to one second.
            if (ctx != null && !TextUtils.isEmpty(this.packageName)) {
                if (this.connection == null) {
                    this.connection = new IdServiceConnection(this.interfaceName, bindLatch);
                }

                Intent intent = new Intent();
                if (TextUtils.isEmpty(this.className)) {
                    intent.setPackage(this.packageName);
                } else {
                    intent.setComponent(new ComponentName(this.packageName, this.className));
                }

                if (!TextUtils.isEmpty(this.action)) {
                    intent.setAction(this.action);
                }

                return this.connection.bindAndWait(ctx, intent);
            } else {
                return false;
            }
        }
    }

    /**
     * Same as LegacyIdSupplier except that it sends transaction code 2.
     */
    public static class VersionedIdSupplier extends BaseIdSupplier {

        public VersionedIdSupplier() {
            super(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""));
        }

        @Override
        public int getVersion() {
            return 2;
        }
    }

    // Chooses the ID supplier that matches the device manufacturer
    static {
        // toUpperCase uses the default locale. Each case matches on hash and then confirms with
        // equals, because different strings can share a hash.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        // Stays -1 when nothing matches, which falls to the default branch below and leaves
        // supplier null.
        int index = -1;
        switch (manufacturer.hashCode()) {
            case -2053026509:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 0;
                }
                break;
            case -1881642058:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 1;
                }
                break;
            case -1712043046:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 2;
                }
                break;
            case -1706170181:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 3;
                }
                break;
            case -1134767290:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 4;
                }
                break;
            case -602397472:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 5;
                }
                break;
            case 89198:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 6;
                }
                break;
            case 89200:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 7;
                }
                break;
            case 2018896:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 8;
                }
                break;
            case 2255112:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 9;
                }
                break;
            case 2432928:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 10;
                }
                break;
            case 2634924:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 11;
                }
                break;
            case 68924490:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 12;
                }
                break;
            case 73239724:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 13;
                }
                break;
            case 74632627:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 14;
                }
                break;
            case 77852109:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 15;
                }
                break;
            case 630905871:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 16;
                }
                break;
            case 1670208650:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 17;
                }
                break;
            case 1972178256:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 18;
                }
                break;
            case 2141820391:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    index = 19;
                }
        }

        // Several manufacturer indexes share one supplier type; for example indexes 0, 6, 7 and 16
        // all get a StaticIdSupplier.
        IdSupplier2 selected;
        switch (index) {
            case 0:
            case 6:
            case 7:
            case 16:
                selected = new StaticIdSupplier();
                break;
            case 1:
            case 5:
            case 10:
                selected = new SignatureIdSupplier();
                break;
            case 2:
                selected = new LegacyIdSupplier();
                break;
            case 3:
            case 4:
            case 15:
                selected = new ReflectiveIdSupplier();
                break;
            case 8:
                selected = new Base64IdSupplier();
                break;
            case 9:
            case 11:
                selected = new UriIdSupplier();
                break;
            case 12:
            case 18:
            case 19:
                selected = new DirectIdSupplier();
                break;
            case 13:
                selected = new CursorIdSupplier();
                break;
            case 14:
                selected = new ClientIdSupplier();
                break;
            case 17:
                selected = new VersionedIdSupplier();
                break;
            default:
                selected = null;
        }

        supplier = selected;
    }
}
