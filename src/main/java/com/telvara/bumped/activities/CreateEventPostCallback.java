package com.telvara.bumped.activities;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp invokes these callbacks off the main thread. Every UI change is therefore posted with
 * runOnUiThread.
 */
class CreateEventPostCallback implements Callback {
    final CreateEventActivity activity;

    CreateEventPostCallback(CreateEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final okhttp3.Call call, final IOException e) {
        activity.runOnUiThread(new CreateEventPostFailureRunnable(this));
    }

    @Override
    public void onResponse(final okhttp3.Call call, final Response response) {
        try {
            // The body is kept in postResponseBody for the response runnable to read on the UI
            // thread.
            activity.postResponseBody = response.body().string();
        } catch (IOException e) {
            // Only the error runnable runs: there is no body for the response runnable to read.
            activity.runOnUiThread(new CreateEventPostErrorRunnable(this, e));
            return;
        }
        activity.runOnUiThread(new CreateEventPostResponseRunnable(this, response));
        // The body is closed after the runnables are posted.
        response.body().close();
    }
}
