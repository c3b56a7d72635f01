/*
 * Robolectric test for InterstitialAd.load's argument checks and for how a failed load is
 * reported. Each null argument is refused with a RuntimeException whose message names that
 * argument. A call made off the main thread is refused too. A valid call on the main thread
 * answers through the callback, which records what it heard in answers.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    final Context context = RuntimeEnvironment.getApplication();
    final AdRequest request = new AdRequest.Builder().build();
    /**
     * Gathers what the callback heard so a test can compare the exact sequence.
     */
    final StringBuilder answers = new StringBuilder();
    final LoadCallback callback = new LoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            answers.append("ad");
        }

        @Override
        public void onAdFailedToLoad(String message) {
            answers.append("no ad");
        }
    };

    /**
     * Returns the message of the RuntimeException the call throws. If nothing is thrown, fail
     * raises an AssertionError, which this catch does not take, so the null return is never
     * reached.
     */
    static String refusal(Runnable load) {
        try {
            load.run();
            fail();
        } catch (RuntimeException e) {
            return e.getMessage();
        }
        return null;
    }

    @Test
    public void checksItsArguments() throws Exception {
        // The null checks run in argument order, so each case nulls exactly one argument and keeps
        // the others valid.
        assertEquals("Context cannot be null.", refusal(() -> InterstitialAd.load(null, "unit", request, callback)));
        assertEquals("AdUnitId cannot be null.", refusal(() -> InterstitialAd.load(context, null, request, callback)));
        assertEquals("AdRequest cannot be null.", refusal(() -> InterstitialAd.load(context, "unit", null, callback)));
        assertEquals("LoadCallback cannot be null.", refusal(() -> InterstitialAd.load(context, "unit", request, null)));
        AtomicReference<String> offMain = new AtomicReference<>();
        // Run on a fresh thread, with the message stored in an AtomicReference so it can be read
        // here after join.
        Thread thread = new Thread(() -> offMain.set(refusal(() -> InterstitialAd.load(context, "unit", request, callback))));
        thread.start();
        thread.join();
        assertEquals("#008 Must be called on the main UI thread.", offMain.get());
    }

    @Test
    public void answersNoAdThroughTheCallback() {
        InterstitialAd.load(context, "unit", request, callback);
        // Asserted straight after the call with no looper idling, so in this environment the
        // failure arrives before load returns, and only once.
        assertEquals("no ad", answers.toString());
    }
}
