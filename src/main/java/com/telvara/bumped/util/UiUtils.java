/*
 * Static helpers for views, colors, bitmaps, text and connectivity. density is loaded once in the
 * static initializer from BAppController.appContext, so that context must be set before this class
 * is first used. getAbsListScrollY shares one static table of row heights across every list it is
 * called on.
 */
package com.telvara.bumped.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvara.bumped.app.BAppController;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class UiUtils
{
    public static float density = 1;
    private static Dictionary<Integer, Integer> itemHeights = new Hashtable<>();
    static
    {
        density = BAppController.appContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds up: a density of 2.625 and 10 dp give 26.25, so 27 px.
     */
    public static int dpToPx(float dp)
    {
        if (dp == 0) return 0;
        return (int)Math.ceil(density * dp);
    }

    /**
     * Keeps hue and saturation and moves brightness 40% of the way to full, so V 0.5 becomes 1 -
     * 0.6 × 0.5 = 0.7. HSVToColor returns an opaque color, so the input alpha is lost.
     */
    public static int lighten(int color)
    {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float a = 0.6f;
        hsv[2] = 1 - a*(1 - hsv[2]);
        return Color.HSVToColor(hsv);
    }

    /**
     * Estimates the offset as the hidden part of the first visible row plus the recorded heights
     * of all rows above it, with rows never seen counting as 0. For example, first visible
     * position 2 with its top at -30 and recorded heights 100 and 120 gives 30 + 220 = 250.
     */
    public static int getAbsListScrollY(AbsListView listView)
    {
        int scrollY = 0;

        View child = listView.getChildAt(0);

        if (child != null)
        {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            scrollY = -child.getTop();

            int itemHeight = child.getHeight();
            itemHeights.put(listView.getFirstVisiblePosition(), itemHeight);

            if (scrollY < 0)
                scrollY = 0;

            for (int i = 0; i < firstVisiblePosition; ++i)
            {
                if (itemHeights.get(i) != null)
                {
                    scrollY += itemHeights.get(i);
                }
            }
        }

        return scrollY;
    }

    /**
     * Assumes every row is as tall as the first visible one: position 3, height 80 and top -20
     * give 20 + 240 = 260.
     */
    public static int getListViewScrollY(ListView listView)
    {
        int scrollY = 0;

        View child = listView.getChildAt(0);
        if (child != null)
        {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            scrollY = -child.getTop();

            scrollY += firstVisiblePosition * child.getHeight();
        }

        return scrollY;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degree)
    {
        Matrix mat = new Matrix();
        mat.postRotate(degree);
        // Returns a new bitmap, and filter true smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
    }

    /**
     * A null input gives an empty string. Otherwise the fixed replacements run first, and
     * Html.fromHtml then decodes the remaining entities and drops tags, leaving plain text.
     */
    public static String unescapeHtml(String escapedHtml)
    {
        if (escapedHtml != null)
        {
            escapedHtml = escapedHtml.replaceAll("&amp;#039;", "'");
            escapedHtml = escapedHtml.replaceAll("'", "'");
            escapedHtml = escapedHtml.replaceAll("&amp;amp;", "&");
            escapedHtml = escapedHtml.replaceAll("&amp;quot;", "\"");
            escapedHtml = escapedHtml.replaceAll("&amp;lrm;", "");
            escapedHtml = escapedHtml.replaceAll("&rdquo;", "\"");
            escapedHtml = escapedHtml.replaceAll("8jaGxf2", ";");

            CharSequence html = Html.fromHtml(escapedHtml);
            return html.toString();
        }
        else
        {
            return "";
        }
    }

    public static void hideKeyboard(View v)
    {
        if(v != null) {
            InputMethodManager imm = (InputMethodManager)v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public static void linkifyMentions(TextView textView)
    {
        MatchUrlFilter matchUrlFilter = new MatchUrlFilter();
        Linkify.addLinks(textView, Linkify.ALL);

        Pattern twitterHandlePattern = Pattern.compile("@([A-Za-z0-9_-]+)");
        String twitterHandleUrl = "http://www.twitter.com/";

        Pattern hashTagPattern = Pattern.compile("#([A-Za-z0-9_-]+)");
        String hashTagUrl = "http://www.twitter.com/";
        Linkify.addLinks(textView, twitterHandlePattern, twitterHandleUrl, null, matchUrlFilter);
        Linkify.addLinks(textView, hashTagPattern, hashTagUrl, null, matchUrlFilter);
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when none does or the
     * service is unavailable.
     */
    public static boolean isNetworkConnected(final Context context)
    {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            final NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null)
            {
                for (int i = 0; i < networkInfo.length; i++)
                {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
