/*
 * Dialog item listener that launches the app the user picked. It looks up the chosen ResolveInfo
 * and points the stored intent at that activity.
 */
package com.telvara.bumped.adapters;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

class ResolveInfoClickListener implements DialogInterface.OnClickListener {
	final EventListAdapter owner;
	final List resolveInfos;
	final Intent intent;

	ResolveInfoClickListener(EventListAdapter adapter, List resolveInfos,
			Intent intent) {
		owner = adapter;
		this.resolveInfos = resolveInfos;
		this.intent = intent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes resolveInfos directly, so the dialog items must be listed in the same
		// order.
		ActivityInfo info = ((ResolveInfo) resolveInfos.get(which)).activityInfo;
		ComponentName componentName = new ComponentName(
				info.applicationInfo.packageName, info.name);
		// The intent is changed in place, so the launcher category and component stay on it after
		// this launch.
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(componentName);

		owner.activity.startActivity(intent);
	}
}
