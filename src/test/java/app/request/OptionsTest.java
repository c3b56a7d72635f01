/*
 * Plain JUnit test of Options, the typed key-value bag for Glide request options. A stored value
 * wins over an option's default, and a stored null counts as stored. putAll copies stored values,
 * which makes two bags equal with equal hash codes. Only options that are both stored and disk
 * options write into the disk cache key digest.
 */
package app.request;

import com.bumptech.glide.load.Option;

import org.junit.Test;

import java.security.MessageDigest;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class OptionsTest {
    /**
     * A disk option whose updater writes the low byte of its value into the digest.
     */
    static final Option<Integer> QUALITY = Option.disk("quality", 90, (key, value, digest) -> digest.update(value.byteValue()));
    /**
     * A memory option, so it never writes into the disk cache key.
     */
    static final Option<String> NAME = Option.memory("name", "none");

    static byte[] digest(Options options) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void getsStoredValuesElseDefaults() {
        Options options = new Options();
        assertEquals(Integer.valueOf(90), options.get(QUALITY));
        options.set(QUALITY, 50).set(NAME, null);
        assertEquals(Integer.valueOf(50), options.get(QUALITY));
        // A stored null comes back as null rather than the default "none".
        assertNull(options.get(NAME));
    }

    @Test
    public void putAllAndEquals() {
        Options first = new Options().set(QUALITY, 50);
        Options second = new Options();
        assertFalse(first.equals(second));
        second.putAll(first);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertFalse(first.equals("quality"));
    }

    @Test
    public void onlyStoredOptionsFeedTheDigest() throws Exception {
        byte[] empty = MessageDigest.getInstance("SHA-256").digest();
        // A bag with nothing stored, and a bag with only a memory option, both leave the digest as
        // that of no input.
        assertArrayEquals(empty, digest(new Options()));
        assertArrayEquals(empty, digest(new Options().set(NAME, "thumb")));
        // Storing 90, the same as the default, still changes the digest, because only what is
        // stored is fed in.
        assertFalse(Arrays.equals(empty, digest(new Options().set(QUALITY, 90))));
    }
}
