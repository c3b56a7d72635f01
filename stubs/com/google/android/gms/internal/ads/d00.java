// Stand-in for the Google Mobile Ads SDK's flag registry (obfuscated d00). No ad server sets a
// flag, so every flag keeps its default.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class d00 {
    /** The flag that lets interstitials load on a background executor. */
    public static final s10 n9 = new s10(false);

    private d00() {
    }

    /** Reads the flags a server would have sent; there is none. */
    public static void c(Context context) {
    }
}
