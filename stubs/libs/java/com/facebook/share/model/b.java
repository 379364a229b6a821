// Stand-in for the Facebook SDK's AppInviteContent.Builder (short name b).
package com.facebook.share.model;

public class b
{
    private String applinkUrl;
    private String previewImageUrl;

    /** setApplinkUrl(url) */
    public b a(String applinkUrl)
    {
        this.applinkUrl = applinkUrl;
        return this;
    }

    /** setPreviewImageUrl(url) */
    public b b(String previewImageUrl)
    {
        this.previewImageUrl = previewImageUrl;
        return this;
    }

    /** build() */
    public AppInviteContent a()
    {
        return new AppInviteContent(applinkUrl, previewImageUrl);
    }
}
