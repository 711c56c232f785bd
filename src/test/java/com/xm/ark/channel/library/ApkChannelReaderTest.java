package com.xm.ark.channel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** The channel and its extras are read from walle's pair in the installed APK's signing block. */
@RunWith(RobolectricTestRunner.class)
public class ApkChannelReaderTest {

    /** Entries (as bytes), then a signing block holding the given pair, an empty central directory, the EOCD. */
    private static File apkWithPair(int id, String value) throws Exception {
        byte[] entries = new byte[40];
        byte[] json = value.getBytes(StandardCharsets.UTF_8);
        long pairLength = 4 + json.length;
        long blockSize = 8 + pairLength + 8 + 16;
        ByteBuffer apk = ByteBuffer.allocate((int) (entries.length + 8 + blockSize + 22)).order(ByteOrder.LITTLE_ENDIAN);
        apk.put(entries);
        apk.putLong(blockSize).putLong(pairLength).putInt(id).put(json);
        apk.putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        int centralDirectory = apk.position();
        apk.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(centralDirectory).putShort((short) 0);
        File file = File.createTempFile("app", ".apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk.array());
        }
        return file;
    }

    @Test
    public void readsChannelAndExtrasFromSigningBlock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apkWithPair(0x71777777, "{\"channel\":\"huawei\",\"campaign\":\"spring\"}").getPath();
        assertEquals("huawei", ApkChannelReader.getChannel(app));
        assertEquals("spring", ApkChannelReader.getExtraValue(app, "campaign"));

        app.getApplicationInfo().sourceDir = apkWithPair(0x7109871a, "signature").getPath();
        assertNull(ApkChannelReader.getChannel(app));
    }
}
