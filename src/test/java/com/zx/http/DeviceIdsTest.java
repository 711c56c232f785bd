/*
 * Drives the library's consent and device-id reading through CoreModule, PermissionCheckTask and
 * the vendor OAID suppliers under Robolectric. The consent answer and the id timestamp live in
 * process-wide singletons, so tests reset PermissionTaskOwner's authorized flag, and the first
 * test also TimestampedId's timestamp, before use. The first test gives consent between its two
 * module starts, and work started by CoreModule runs on the shared worker executor, which
 * waitForWorker waits on through an empty task.
 */
package com.zx.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.zx.sdk.api.PermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Asks the library for the device ids it can read here, through its module entry ({@link CoreModule}): nothing is
 * read before the user consents in the SDK's dialog; after that, starting the module reads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class DeviceIdsTest {

    @Test
    public void readsTheDeviceIdsOnlyAfterConsent() throws Exception {
        // Resetting both singletons makes the test start with no stored answer and no id read,
        // whatever ran before.
        PermissionTaskOwner.Holder.instance.authorized = null;
        TimestampedId.Holder.INSTANCE.timestamp = 0;
        Application app = RuntimeEnvironment.getApplication();
        List<String> messages = new ArrayList<>();

        CoreModule beforeConsent = new CoreModule();
        // onCreate takes a supplier of the context; the lambda returns the Robolectric
        // application.
        beforeConsent.onCreate(() -> app);
        beforeConsent.setMessageListener((message, extraData) -> messages.add(extraData));
        beforeConsent.start();
        waitForWorker();
        assertEquals("the failed start is reported to the host", 1, messages.size());
        // The timestamp is still 0, so no id was read before consent.
        assertEquals(0, TimestampedId.Holder.INSTANCE.timestamp);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 is the consent button; both the pressed answer and the second ask report
        // authorized, showing the answer is stored.
        List<String> answers = answerConsentDialog(activity, 1);
        assertEquals(List.of("authorized", "authorized"), answers);

        CoreModule module = new CoreModule();
        module.onCreate(() -> app);
        module.setMessageListener((message, extraData) -> messages.add(extraData));
        // messages still holding one entry afterwards means this start reported nothing to the
        // host.
        module.start();
        waitForWorker();

        TimestampedId ids = TimestampedId.Holder.INSTANCE;
        // These prints only log the values read; the asserts check that a time was recorded and a
        // token exists, not their contents.
        System.out.println("device token: " + SdkConfig2.deviceToken);
        System.out.println("MediaDrm id: \"" + ids.id + "\", read at " + ids.timestamp);
        System.out.println("vendor OAID: \"" + ids.extra + "\" (supplier for this maker: " + OaidManager.supplier + ")");
        assertEquals(1, messages.size());
        assertTrue(ids.timestamp > 0);
        assertFalse(SdkConfig2.deviceToken.isEmpty());
    }

    /** With no vendor id service on this machine, each vendor OAID lookup answers "none" without throwing. */
    @Test
    public void eachVendorOaidLookupFailsOnItsOwnPath() {
        Application app = RuntimeEnvironment.getApplication();
        SdkConfig2.appContext = app;
        OaidManager.IdSupplier2[] suppliers = {new OaidManager.StaticIdSupplier(), new OaidManager.SignatureIdSupplier(),
                new OaidManager.LegacyIdSupplier(), new OaidManager.ReflectiveIdSupplier(),
                new OaidManager.Base64IdSupplier(), new OaidManager.UriIdSupplier(), new OaidManager.DirectIdSupplier(),
                new OaidManager.CursorIdSupplier(), new OaidManager.ClientIdSupplier(),
                new OaidManager.VersionedIdSupplier()};
        // Each supplier must report not installed and a null or empty id; any thrown exception
        // fails the test.
        for (OaidManager.IdSupplier2 supplier : suppliers) {
            boolean installed = supplier.isInstalled(app);
            String oaid = supplier.getOaid(app);
            System.out.println(supplier.getClass().getSimpleName() + ": installed=" + installed + ", oaid=" + oaid);
            assertFalse(installed);
            assertTrue(oaid == null || oaid.isEmpty());
        }
    }

    /** Refusing in the dialog (its bottom button) is kept too, and the id job stays locked. */
    @Test
    public void refusedConsentIsKeptAndLocksTheIdJob() {
        // Clears consent stored by an earlier test so the dialog is shown again.
        PermissionTaskOwner.Holder.instance.authorized = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Index 2 is the refuse button; the stored refusal answers the second ask without a
        // dialog.
        assertEquals(List.of("unauthorized", "unauthorized"), answerConsentDialog(activity, 2));
        try {
            // Once consent was refused this must throw a RuntimeException; returning normally
            // reaches fail.
            SdkCore.getAuthorizedInstance();
            fail("the id job ran without consent");
        } catch (RuntimeException expected) {
        }
    }

    /** Asks for consent, presses the dialog's button at {@code buttonIndex}, then asks again (no dialog now). */
    private static List<String> answerConsentDialog(Activity activity, int buttonIndex) {
        List<String> answers = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onAuthorized() {
                answers.add("authorized");
            }

            @Override
            public void onUnauthorized() {
                answers.add("unauthorized");
            }
        };
        // Runs on the test thread; the dialog it shows exists only after the main looper is idled.
        new PermissionCheckTask(SdkCore.Holder.instance, callback, activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.getWindow().findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(buttonIndex).performClick();
        // Clearing the shadow's record means any latest dialog seen below can only come from the
        // second ask.
        ShadowDialog.reset();
        new PermissionCheckTask(SdkCore.Holder.instance, callback, activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("an answered dialog is not shown again", ShadowDialog.getLatestDialog());
        return answers;
    }

    private static void waitForWorker() throws Exception {
        // Submits an empty task and waits up to 30 seconds for it; get throws TimeoutException if
        // the worker does not run it in time.
        ExecutorHolder.Holder.instance.workerExecutor.submit(() -> { }).get(30, TimeUnit.SECONDS);
    }
}
