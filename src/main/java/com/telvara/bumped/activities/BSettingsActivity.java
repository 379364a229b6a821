/*
 * A settings screen that shows SettingsFragment under a toolbar with an up arrow. Back, the up
 * arrow and the home menu item all use the same fade transition.
 */
package com.telvara.bumped.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.telvara.bumped.R;

public class BSettingsActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    public void onBackPressed() {
        // The transition is set after super so it applies to the finish that super triggers.
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bsettings);


        // initialise the toolbars
        Toolbar appBar = (Toolbar) findViewById(R.id.toolbar_bsettings);
        if(appBar != null) {
            appBar.setTitle("Settings");
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            appBar.setNavigationOnClickListener(new SettingsBackListener(this));
        }

        // initialise the fragment
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, new SettingsFragment())
                .commit();

    }

    /**
     * On selecting action bar icon
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow. It finishes the activity with a fade, and any other item
        // goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
