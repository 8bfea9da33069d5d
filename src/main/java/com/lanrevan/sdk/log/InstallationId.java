/*
 * Supplies a per-installation identifier that is created once and then reused. The first call to
 * get looks for a file in the app's private files directory, writes a fresh id from
 * PayClock.generateId into it if the file is absent, reads it back and caches the text in a static
 * field. Later calls return the cached value, and the synchronized method keeps concurrent first
 * calls from racing.
 */
package com.lanrevan.sdk.log;

import android.content.Context;

import com.lanrevan.pay.PayClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class InstallationId {
    private static final String INSTALLATION_FILE = "jmtInstallation";
    private static String installationId = null;

    public synchronized static String get(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "jmtInstallation");
            try {
                if (!installation.exists()) {
                    writeFile(installation);
                }
                installationId = readFile(installation);
            } catch (Exception e) {
                // A failure leaves the cache null, so the next call tries the file again.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = PayClock.generateId();
        out.write(id.getBytes());
        out.close();
    }
}
