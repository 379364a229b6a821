package com.telvara.bumped.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeCountReceiver extends BroadcastReceiver{

    final BHomeActivity activity;

    HomeCountReceiver(BHomeActivity homeActivity){
        this.activity = homeActivity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without is_chat counts as chat. Each broadcast adds exactly one to the
        // matching badge.
        boolean isChat = intent.getBooleanExtra("is_chat", true);
        if(isChat) {
            activity.msgCount++;
            activity.setMsgBadge(activity.msgCount);
        } else {
            activity.notifCount++;
            activity.setNotifBadge(activity.notifCount);
        }
    }


}
