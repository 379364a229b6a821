/*
 * Builds an about screen entirely in code: a single TextView, with no layout resource, shows the
 * app name and the installed package's version name. Pressing back finishes the screen with a fade
 * transition.
 */
package com.telvara.bumped.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.telvara.bumped.R;

/**
 * About screen opened from the home drawer and from settings: the app's name and the version
 * name of the installed package, centred on the screen.
 */
public class BAboutPrefActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    public void onBackPressed() {
        finish();
        // Runs after finish so the closing uses the fade animations instead of the default
        // transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The running package is always installed, so this is not expected.
            e.printStackTrace();
            // On failure the text still shows, ending in "Version " with nothing after it.
            versionName = "";
        }

        TextView aboutText = new TextView(this);
        aboutText.setGravity(Gravity.CENTER);
        aboutText.setText(getString(R.string.app_name) + "\nVersion " + versionName);
        // The TextView is the whole content view, so it fills the window and its gravity centres
        // the text.
        setContentView(aboutText);
    }
}
