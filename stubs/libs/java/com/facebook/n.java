// Stand-in for the Facebook SDK's FacebookCallback (short name n): the outcome of a log-in or a
// dialog.
package com.facebook;

public interface n<RESULT>
{
    /** onSuccess(result) */
    void a(RESULT result);

    /** onCancel() */
    void a();

    /** onError(error) */
    void a(p error);
}
