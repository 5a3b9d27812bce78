// Stands in for the platform's hidden com.android.internal.util.Predicate (in android-all up to
// API 29, gone from the API 35 jar the tests run on), which Fresco 0.9.0's image pipeline loads.
package com.android.internal.util;

/** A test on one value. */
public interface Predicate<T> {
    boolean apply(T t);
}
