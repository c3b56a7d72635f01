// Stand-in for the Google Mobile Ads SDK's flag (obfuscated s10): a value with its default.
package com.google.android.gms.internal.ads;

public final class s10 {
    /** The flag that enables background loading of full-screen ads. */
    public static final s10 i = new s10(false);

    final Object value;

    s10(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
