// Stand-in for the Google Mobile Ads SDK's flag reader (obfuscated j3.w_2).
package j3;

import com.google.android.gms.internal.ads.s10;

public final class w_2 {
    private static final w_2 INSTANCE = new w_2();

    public static w_2 c() {
        return INSTANCE;
    }

    /** The flag's value. */
    public Object b(s10 flag) {
        return flag.e();
    }
}
