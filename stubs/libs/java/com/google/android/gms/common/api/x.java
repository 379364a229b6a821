// Stand-in for Google Play services' ResultCallback (short name x): receives the result of a
// PendingResult on the main thread.
package com.google.android.gms.common.api;

public interface x<R>
{
    /** onResult(result) */
    void a(R result);
}
