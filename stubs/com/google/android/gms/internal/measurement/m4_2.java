// Stand-in for the process-name lookup (obfuscated name): reads /proc/self/cmdline
package com.google.android.gms.internal.measurement;

import java.io.FileInputStream;
import java.io.InputStream;

public final class m4_2 {
    public static String e() {
        try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] b = in.readAllBytes();
            int n = 0;
            while (n < b.length && b[n] != 0) n++;
            return new String(b, 0, n).trim();
        } catch (Exception e) {
            return null;
        }
    }
}
