/*
 * Sets the text typeface from a font asset picked by the typefaceStyle attribute when the view is
 * inflated from XML. The two inflation constructors read the attribute, map it to an asset name
 * and load that asset, and the editor preview skips all of this.
 */
package com.telvara.bumped.views.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.telvara.bumped.R;

/**
 * Text view that applies a Roboto font asset chosen by a style attribute
 */
public class FontTextView extends TextView {

  public FontTextView(Context context) {
    super(context);
  }

  public FontTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (isInEditMode()) return;
    applyCustomFont(context, attrs);
  }

  public FontTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (isInEditMode()) return;
    applyCustomFont(context, attrs);
  }

  /**
   * Any value outside 0 to 2 maps to an empty name, which makes applyCustomFont keep the default
   * typeface.
   */
  private String getFontFileName(int styleIndex) {
    // Maps the style attribute value to a font asset file name
    switch (styleIndex) {
      case 0: return "Roboto-Light.ttf";
      case 1: return "Roboto-Medium.ttf";
      case 2: return "Roboto-Regular.ttf";
      default: return "";
    }
  }

  private void applyCustomFont(Context context, AttributeSet attrs) {
    TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
        attrs,
        R.styleable.FontTextView,
        0, 0);

    try {
      // An unset attribute reads as 0, so it selects Roboto-Light.ttf.
      String fontFileName = getFontFileName(attributeArray.getInteger(R.styleable.FontTextView_typefaceStyle, 0));

      if (fontFileName.equals("")) return;

      try {
        // A missing asset throws here, and the error is logged while the current typeface stays.
        setTypeface(Typeface.createFromAsset(context.getAssets(), fontFileName));
      } catch (Exception e) {
        Log.e("CustomFontTextView", e.getMessage());
      }
    } finally {
      // Runs on every exit, including the early return for an unknown style.
      attributeArray.recycle();
    }
  }
}
