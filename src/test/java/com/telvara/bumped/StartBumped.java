/*
 * Starts the ApiServer, builds AppTourActivity under Robolectric and lays its window out at
 * 1080x1920 pixels. It draws the window into a bitmap saved as target/start.png and prints the
 * screen's visible, non-empty texts. It runs under JUnit with Robolectric's runner and asserts
 * nothing.
 */
package com.telvara.bumped;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvara.bumped.activities.AppTourActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import apiserver.ApiServer;

/**
 * The README's start command: runs the launcher against the API stand-in, draws its first screen
 * to target/start.png and prints the texts that it shows. An example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartBumped
{
    @Test
    public void start() throws Exception
    {
        System.out.println("API stand-in at " + ApiServer.start().rootUrl());
        View screen = Robolectric.setupActivity(AppTourActivity.class).getWindow().getDecorView();
        // Measure and layout are run by hand at exactly 1080x1920, so the view tree and the bitmap
        // have the same size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException; try-with-resources closes the stream either way.
        try (FileOutputStream out = new FileOutputStream("target/start.png"))
        {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drew target/start.png; the screen shows:");
        printTexts(screen);
    }

    private static void printTexts(View view)
    {
        // A view that is not VISIBLE is skipped together with all its children, so hidden branches
        // print nothing.
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
