/*
 * Implements IRemoteAdService.Stub with fixed answers and tests it two ways: calling asInterface
 * on the stub itself, and calling transact with a hand-built Parcel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A service that implements the stub answers its callers, in its own process and through its binder. */
@RunWith(RobolectricTestRunner.class)
public class IRemoteAdServiceTest {

    @Test
    public void aServiceAnswersInProcessAndThroughItsBinder() throws Exception {
        IRemoteAdService.Stub service = new IRemoteAdService.Stub() {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public String getSessionId() {
                return "session";
            }

            @Override
            public String getDeviceToken() {
                return "token";
            }
        };
        // For a local binder, asInterface returns the very same object rather than a proxy.
        assertSame(service, IRemoteAdService.Stub.asInterface(service));

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(""); // the descriptor is a hidden string
        // The "token" read below shows that transaction code 4 reaches getDeviceToken.
        assertTrue(service.transact(4, data, reply, 0));
        // Writing leaves the reply's position at its end, so it is moved back to 0 before anything
        // is read.
        reply.setDataPosition(0);
        // The stub writes an exception header ahead of the result. It has to be read first, and it
        // throws if the service reported a failure.
        reply.readException();
        assertEquals("token", reply.readString());
    }
}
