package com.telvara.bumped.activities;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for the profile save. It runs off the UI thread, so every UI change is posted
 * through runOnUiThread.
 */
class MyProfEditSaveCallback implements Callback {
        final MyProfEditActivity activity;
    MyProfEditSaveCallback(MyProfEditActivity activity)
    {
        this.activity=activity;
    }

            @Override
            public void onFailure(Call call, final IOException e) {
                activity.runOnUiThread(new MyProfEditSaveFailureTask(this));
            }


            @Override
            public void onResponse(Call call, final Response response) {

                try {
                    // The body is read once into saveResponseBody, which the response task later
                    // checks for success.
                    activity.saveResponseBody = response.body().string();
                    Log.d(activity.logTag, "MyProfEdit Response " + activity.saveResponseBody);
                }
                catch (IOException e)
                {
                    // Only the error task runs: there is no body for the response task to read.
                    activity.runOnUiThread(new MyProfEditSaveErrorTask(this,e));
                    return;
                }

                activity.runOnUiThread(new MyProfEditSaveResponseTask(this,response));


                response.body().close();
            }
        };
