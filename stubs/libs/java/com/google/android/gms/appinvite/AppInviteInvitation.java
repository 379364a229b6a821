// Stand-in for Google App Invites' AppInviteInvitation: reads the ids of the invitations sent from
// the invite screen's result. Its IntentBuilder builds the invitation as a share: a chooser over
// the apps that send text (mail, messages...), carrying the title as subject, the message and the
// call-to-action text, and the custom image.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation
{
    public static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    private AppInviteInvitation()
    {
    }

    /** Empty unless the invite screen sent invitations. */
    public static String[] getInvitationIds(int resultCode, Intent result)
    {
        if (resultCode != Activity.RESULT_OK || result == null)
            return new String[0];
        String[] ids = result.getStringArrayExtra(EXTRA_INVITATION_IDS);
        return ids == null ? new String[0] : ids;
    }

    public static class IntentBuilder
    {
        public static final String EXTRA_CALL_TO_ACTION = "com.google.android.gms.appinvite.CALL_TO_ACTION";
        public static final String EXTRA_CUSTOM_IMAGE = "com.google.android.gms.appinvite.CUSTOM_IMAGE";

        private final CharSequence title;
        private CharSequence message = "";
        private Uri customImage;
        private CharSequence callToAction;

        public IntentBuilder(CharSequence title)
        {
            this.title = title;
        }

        public IntentBuilder setMessage(CharSequence message)
        {
            this.message = message;
            return this;
        }

        public IntentBuilder setCustomImage(Uri customImage)
        {
            this.customImage = customImage;
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToAction)
        {
            this.callToAction = callToAction;
            return this;
        }

        public Intent build()
        {
            String text = callToAction == null ? message.toString() : message + "\n\n" + callToAction;
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title.toString())
                    .putExtra(Intent.EXTRA_TEXT, text)
                    .putExtra(EXTRA_CALL_TO_ACTION, callToAction == null ? null : callToAction.toString());
            if (customImage != null)
                send.putExtra(EXTRA_CUSTOM_IMAGE, customImage.toString());
            // Returns a share chooser over ACTION_SEND, while the real builder's intent opens the
            // App Invites screen of Google Play services.
            return Intent.createChooser(send, title);
        }
    }
}
