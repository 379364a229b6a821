/*
 * Caches an invite row's button, avatar and name views; it is stored as the row view's tag for
 * reuse.
 */
package com.telvara.bumped.adapters;

import android.widget.Button;

import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

class InviteRowHolder {
    public Button inviteButton;
    public CircularNetworkImageView avatar;
    public FontTextView nameText;
}
