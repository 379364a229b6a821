// Stand-in for the Facebook SDK's AppInviteContent: the app link and preview image of an app
// invite.
package com.facebook.share.model;

public final class AppInviteContent
{
    private final String applinkUrl;
    private final String previewImageUrl;

    AppInviteContent(String applinkUrl, String previewImageUrl)
    {
        this.applinkUrl = applinkUrl;
        this.previewImageUrl = previewImageUrl;
    }

    public String getApplinkUrl()
    {
        return applinkUrl;
    }

    public String getPreviewImageUrl()
    {
        return previewImageUrl;
    }
}
