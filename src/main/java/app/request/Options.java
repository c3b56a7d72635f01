package app.request;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A class for storing options that allow us to pass around type safe objects with multiple
 * arbitrary keys.
 */
public final class Options implements Key {

  /**
   * Holds only options set explicitly; any other option reads as its default in get().
   */
  private final SimpleArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  private static <T> void updateWith(Option<T> option, Object currentValue, MessageDigest md) {
    // The unchecked cast relies on set() pairing every Option<T> with a value of type T.
    option.update((T) currentValue, md);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Only stored options feed the digest; options left at their defaults add nothing to it.
    for (int i = 0; i < values.size(); i++) {
      updateWith(values.keyAt(i), values.valueAt(i), messageDigest);
    }
  }

  /**
   * Returns the value stored for the given key if present, or its default value.
   *
   * @param option An option defining a key and a default value.
   * @param <T> The type of the value.
   */
  public <T> T get(Option<T> option) {
    // containsKey is checked rather than a null result, so an explicitly stored null is returned
    // instead of the default.
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  /** Adds the values of the given Options to this Options. */
  public void putAll(Options other) {
    values.putAll(other.values);
  }

  /**
   * Adds the given key value pair to the set of options. If the key has a value it will be updated,
   * otherwise the key will be added.
   *
   * @param option The option to set the value of.
   * @param value The value to set.
   * @param <T> The type of the value.
   */
  public <T> Options set(Option<T> option, T value) {
    values.put(option, value);
    // Returns this so several set() calls can be chained.
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
