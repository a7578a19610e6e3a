// Stand-in for an obfuscated library class used only as a field type.
package com.google.android.gms.internal.measurement;

public final class z4_2 {
}
