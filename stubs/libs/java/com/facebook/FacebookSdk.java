// Stand-in for the Facebook SDK's FacebookSdk: keeps the application context that the other
// Facebook stand-ins use.
//
// Sign-in setting (read by FacebookActivity when a log-in or an app invite runs): the system
// property "bumped.signin.facebook" holds the Facebook user's Graph profile as JSON, e.g.
//   {"id":"1020","name":"Ann Lee","email":"ann@example.com","gender":"female",
//    "birthday":"01/31/1990","location":{"name":"Paris, France"},
//    "picture":{"data":{"url":"http://127.0.0.1:8080/ann.jpg"}}}
// Without it a log-in ends as cancelled (FacebookCallback cancel) and invites are cancelled;
// a value that is not a JSON object makes the log-in fail (FacebookCallback error).
package com.facebook;

import android.content.Context;

public final class FacebookSdk
{
    private static volatile Context applicationContext;

    private FacebookSdk()
    {
    }

    public static void sdkInitialize(Context context)
    {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized()
    {
        return applicationContext != null;
    }

    /**
     * Gives null before sdkInitialize, where the SDK throws FacebookSdkNotInitializedException.
     */
    public static Context getApplicationContext()
    {
        return applicationContext;
    }
}
