// Stand-in for the Facebook SDK's FacebookException (short name p).
package com.facebook;

public class p extends RuntimeException
{
    public p(String message)
    {
        super(message);
    }

    public p(String message, Throwable cause)
    {
        super(message, cause);
    }
}
