// Stand-in for Google Play services' InstanceID: gives the app instance an id and makes a token
// per sender and scope, both kept in the shared preferences "com.google.android.gms.appid" so a
// later call returns the same token.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

public class InstanceID
{
    private static final SecureRandom random = new SecureRandom();
    private final SharedPreferences store;

    private InstanceID(Context context)
    {
        store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context)
    {
        return new InstanceID(context.getApplicationContext());
    }

    /** The id of this app instance, made on first use. */
    public synchronized String getId()
    {
        String id = store.getString("id", null);
        if (id == null)
        {
            id = randomText(8);
            store.edit().putString("id", id).commit();
        }
        return id;
    }

    /** Returns the token that lets authorizedEntity (the sender id) reach this instance. */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException
    {
        if (TextUtils.isEmpty(authorizedEntity) || TextUtils.isEmpty(scope))
            throw new IOException("INVALID_PARAMETERS");
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = store.getString(key, null);
        if (token == null)
        {
            // Made locally from random bytes; the real call fetches the token from the server over
            // the network.
            token = getId() + ":APA91b" + randomText(105);
            store.edit().putString(key, token).commit();
        }
        return token;
    }

    private static String randomText(int bytes)
    {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
