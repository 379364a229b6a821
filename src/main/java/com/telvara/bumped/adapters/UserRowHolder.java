/*
 * Groups one user row's picture, name and two buttons so the row's views are kept together.
 */
package com.telvara.bumped.adapters;

import android.widget.Button;

import com.telvara.bumped.views.common.FontTextView;
import com.telvara.bumped.views.volley.CircularNetworkImageView;

class UserRowHolder {
    public CircularNetworkImageView picture;
    public FontTextView name;
    public Button primaryButton;
    public Button secondaryButton;
}
