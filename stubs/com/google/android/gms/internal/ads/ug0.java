// Stand-in for the Google Mobile Ads SDK's error reporter (obfuscated ug0): logs what it is given.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class ug0 {
    private static final ug0 INSTANCE = new ug0();

    public static ug0 c(Context context) {
        return INSTANCE;
    }

    public void a(Throwable error, String where) {
        Log.e("Ads", where, error);
    }
}
