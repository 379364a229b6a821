/*
 * Launches the app the user picks from a chooser dialog. The tapped index selects a resolved
 * activity from the list, whose package and class name become the explicit component of the launch
 * intent, which the viewing activity then starts.
 */
package com.telvara.bumped.activities;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

class AppPickerClickListener implements DialogInterface.OnClickListener {
    final ViewEventActivity activity;
    final List resolveInfos;
    final Intent launchIntent;

    AppPickerClickListener(ViewEventActivity activity, List resolveInfos, Intent launchIntent) {
        this.activity = activity;
        this.resolveInfos = resolveInfos;
        this.launchIntent = launchIntent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index must follow the same order as the list that filled the dialog, or the wrong
        // app starts.
        ResolveInfo resolveInfo = (ResolveInfo) resolveInfos.get(which);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
        // The intent is changed in place, so a second click adds the category again and replaces
        // the component.
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setComponent(name);
        activity.startActivity(launchIntent);
    }
}
