// Stand-in for Google Play services' SignInButton: a frame holding the "Sign in" button; a
// click on the inner button reaches the listener set on the SignInButton.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.common.api.Scope;

public final class SignInButton extends FrameLayout implements View.OnClickListener
{
    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;
    public static final int SIZE_ICON_ONLY = 2;

    private final Button button;
    private View.OnClickListener listener;
    private Scope[] scopes = new Scope[0];

    public SignInButton(Context context)
    {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        button = new Button(context);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setSize(SIZE_STANDARD);
    }

    public void setSize(int size)
    {
        // Only changes the text; the real button draws a branded layout, just the Google icon for
        // SIZE_ICON_ONLY.
        button.setText(size == SIZE_WIDE ? "Sign in with Google" : size == SIZE_ICON_ONLY ? "G" : "Sign in");
    }

    /** Remembers the scopes that the sign-in behind this button asks for. */
    public void setScopes(Scope[] scopes)
    {
        this.scopes = scopes.clone();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        if (listener != null)
            listener.onClick(this);
    }
}
