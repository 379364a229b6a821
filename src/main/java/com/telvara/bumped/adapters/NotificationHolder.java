/*
 * Caches one notification row's container, description and timestamp views, kept as the row's tag.
 */
package com.telvara.bumped.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvara.bumped.views.common.FontTextView;

class NotificationHolder {
    public LinearLayout container;
    public TextView description;
    public FontTextView timestamp;
}
