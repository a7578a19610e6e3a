// Stand-in for an obfuscated library class: a named string helper that prints "Name{}".
package com.google.android.gms.internal.measurement;

public class b5_2 {
    private final String className;

    public b5_2(String className, Object unused) {
        this.className = className;
    }

    @Override
    public String toString() {
        return className + "{}";
    }
}
