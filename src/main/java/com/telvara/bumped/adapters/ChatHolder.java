/*
 * Caches the seven views of one chat row, found once at inflation and kept as the row's tag; the
 * "you" and "from" fields belong to the two bubble sides.
 */
package com.telvara.bumped.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvara.bumped.views.common.FontTextView;
import com.rockerhieu.emojicon.EmojiconTextView;

class ChatHolder {
    public LinearLayout youContainer;
    public LinearLayout fromContainer;
    public EmojiconTextView youBody;
    public FontTextView youTimestamp;
    public EmojiconTextView fromBody;
    public FontTextView fromTimestamp;
    public ImageView statusIcon;
}
