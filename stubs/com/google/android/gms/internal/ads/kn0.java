// Stand-in for the Google Mobile Ads SDK's background executor (obfuscated kn0).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class kn0 {
    public static final Executor b = Executors.newSingleThreadExecutor();

    private kn0() {
    }
}
