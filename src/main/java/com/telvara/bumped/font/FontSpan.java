/*
 * Text span that draws and measures its text in a typeface loaded from the app's assets. Loaded
 * Typeface objects are cached statically, so spans created with the same font key reuse one
 * instance.
 */
package com.telvara.bumped.font;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontSpan extends MetricAffectingSpan
{
    private Typeface typeface;
    /**
     * Shared by all spans and holding at most 12 keys, evicting the least recently used; being
     * static, its typefaces outlive any single span or Context.
     */
    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);

    public FontSpan(Context context, String font)
    {
        // the font name only serves as cache key, the asset loaded is always the same
        this.typeface=typefaceCache.get(font);
        if(this.typeface==null)
        {
            this.typeface=Typeface.createFromAsset(context.getAssets(), "Audiowide-Regular.ttf");
            typefaceCache.put(font, typeface);
        }
    }

    /**
     * Draw and measure states get the same typeface so laid-out widths match what is drawn; the
     * subpixel flag is OR-ed in to keep the paint's existing flags.
     */
    @Override
    public void updateDrawState(TextPaint ds) { ds.setTypeface(typeface); ds.setFlags(ds.getFlags()|Paint.SUBPIXEL_TEXT_FLAG); }

    @Override
    public void updateMeasureState(TextPaint ds) { ds.setTypeface(typeface); ds.setFlags(ds.getFlags()|Paint.SUBPIXEL_TEXT_FLAG); }
}
