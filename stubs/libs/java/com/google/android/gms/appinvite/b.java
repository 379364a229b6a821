// Stand-in for Google App Invites' AppInviteInvitation.IntentBuilder (short name b): builds the
// invitation as a share: a chooser over the apps that send text (mail, messages...), carrying
// the title as subject, the message and the call-to-action text, and the custom image.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public class b
{
    public static final String EXTRA_CALL_TO_ACTION = "com.google.android.gms.appinvite.CALL_TO_ACTION";
    public static final String EXTRA_CUSTOM_IMAGE = "com.google.android.gms.appinvite.CUSTOM_IMAGE";

    private final CharSequence title;
    private CharSequence message = "";
    private Uri customImage;
    private CharSequence callToAction;

    public b(CharSequence title)
    {
        this.title = title;
    }

    /** setMessage(message) */
    public b a(CharSequence message)
    {
        this.message = message;
        return this;
    }

    /** setCustomImage(uri) */
    public b a(Uri customImage)
    {
        this.customImage = customImage;
        return this;
    }

    /** setCallToActionText(text) */
    public b b(CharSequence callToAction)
    {
        this.callToAction = callToAction;
        return this;
    }

    /** build() */
    public Intent a()
    {
        String text = callToAction == null ? message.toString() : message + "\n\n" + callToAction;
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title.toString())
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(EXTRA_CALL_TO_ACTION, callToAction == null ? null : callToAction.toString());
        if (customImage != null)
            send.putExtra(EXTRA_CUSTOM_IMAGE, customImage.toString());
        return Intent.createChooser(send, title);
    }
}
