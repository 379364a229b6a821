// Stand-in for the Facebook SDK's GraphRequest.Callback (short name ah).
package com.facebook;

public interface ah
{
    /** onCompleted(response) */
    void a(ar response);
}
