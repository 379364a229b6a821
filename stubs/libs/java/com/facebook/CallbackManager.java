// Stand-in for the Facebook SDK's CallbackManager: routes the activity results of the Facebook
// screens (by request code) to the callbacks that LoginManager and the dialogs registered.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager
{
    /** Handles the result of one Facebook screen. */
    public interface Callback
    {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback)
    {
        callbacks.put(requestCode, callback);
    }

    /** Returns true when the result belonged to a Facebook screen and was handled. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Callback callback = callbacks.get(requestCode);
        if (callback == null)
            return false;
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory
    {
        public static CallbackManager create()
        {
            return new CallbackManager();
        }
    }
}
