// Stand-in for the Android platform's hidden Predicate interface, which ACRA 4.9.2 calls and which
// the platform dropped after Android 9 (the host here runs a later SDK).
package com.android.internal.util;

/**
 * A one-method interface whose apply tests a value and returns true or false.
 */
public interface Predicate<T>
{
    boolean apply(T t);
}
