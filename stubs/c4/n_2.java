// Stand-in for the Google Play services argument and thread checks (obfuscated c4.n_2).
package c4;

import android.os.Looper;

public final class n_2 {
    private n_2() {
    }

    /** Throws NullPointerException with the message when the value is null. */
    public static <T> T j(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /** Throws IllegalStateException with the message off the main thread. */
    public static void d(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
