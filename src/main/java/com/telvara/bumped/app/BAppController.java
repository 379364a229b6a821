/*
 * When run as the app's Application, onCreate publishes the instance, application context and
 * content resolver in static fields, and starts crash reporting and leak detection. Shared pieces
 * are built lazily on first request: one Volley RequestQueue over an OkHttp-based stack, an
 * ImageLoader reusing that queue with a BitmapLruCache, an analytics Tracker, and the default
 * SharedPreferences. The class annotation configures crash reports to collect version, device,
 * custom data, stack trace and logcat, and to alert the user through a notification.
 */
package com.telvara.bumped.app;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.telvara.bumped.R;
import com.telvara.bumped.network.BitmapLruCache;
import com.telvara.bumped.network.OkHttpStack;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.leakcanary.LeakCanary;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

// Main class of the app (Application class)
// Has all the static references, and instance of Volley library
@ReportsCrashes(
		mailTo="crash.reports@mail.example",
		customReportContent={ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, 
				             ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.CUSTOM_DATA,
				             ReportField.STACK_TRACE, ReportField.LOGCAT},
		mode=ReportingInteractionMode.NOTIFICATION,
		resNotifTickerText=R.string.crash_notif_ticker_text,
		resNotifTitle=R.string.crash_notif_title,
		resNotifText=R.string.crash_notif_text,
		resNotifIcon=android.R.drawable.stat_notify_error,
		resDialogTitle=R.string.crash_dialog_title,
		resDialogText=R.string.crash_dialog_text,
		resDialogIcon=R.drawable.ic_action_mail,
		resToastText=R.string.crash_toast_text)
public class BAppController extends Application
{      
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	// Null until onCreate runs; getInstance returns it as is.
	private static BAppController instance;
	// Static, and created together with preferencesEditor in getPreferences, so every caller
	// shares one preferences object and one editor.
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor preferencesEditor;
	private BitmapLruCache bitmapCache;
    public static final String logTag=BAppController.class.getSimpleName();
    public static ContentResolver contentResolver;
	// Volatile so that other threads see the value assigned in onCreate.
	public static volatile Context appContext;
	private Tracker tracker;

    // Builds the default preferences from the first context passed in and caches them; later calls
    // return the cached object and ignore their argument. If either field is null, both are
    // rebuilt, which keeps the editor tied to the same preferences object.
    public static SharedPreferences getPreferences(Context context) 
    {
        if(preferences == null || preferencesEditor == null) 
        {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferencesEditor = preferences.edit();
        }
        return preferences;
    }

    public static synchronized BAppController getInstance() 
    { 
    	return instance;
    }

    // Tags every request with logTag, so all requests queued here can be cancelled together with
    // Volley's cancelAll(logTag).
    public <T> void addToRequestQueue(Request<T> request)
    {
        // tag the request with the log tag
        request.setTag(logTag); 
        getRequestQueue().add(request); // Adds the request to queue
    }
	
	// Synchronized so that concurrent first calls build only one Tracker, configured from the
	// global_tracker XML resource.
	synchronized public Tracker getTracker() 
	{
	    if(tracker==null) 
	    {
	    	GoogleAnalytics ga=GoogleAnalytics.getInstance(this);
	        tracker=ga.newTracker(R.xml.global_tracker);
	        
	    }
	    return tracker;
	}

	public RequestQueue getRequestQueue() 
    { 
    	if (requestQueue==null) 
    	{
    		// Uses the application context so the long-lived queue does not hold a shorter-lived
    		// context.
    		requestQueue=Volley.newRequestQueue(getApplicationContext(), new OkHttpStack()); 
    	}
        return requestQueue; 
    }
    
    public ImageLoader getImageLoader() 
    { 
    	// Called only for its side effect of making sure requestQueue is set, because the
    	// ImageLoader constructor below reads the field directly; getBitmapCache is called for the
    	// same reason before bitmapCache is read.
    	getRequestQueue();
    	if(imageLoader==null)
    	{
    		getBitmapCache();
    		imageLoader=new ImageLoader(requestQueue, bitmapCache); 
    	}
    	return this.imageLoader; 
    }
    
    public BitmapLruCache getBitmapCache() 
    {
    	if(bitmapCache==null)
    	{
    		bitmapCache=new BitmapLruCache();
    	}
		return bitmapCache;
    } 

	@Override
	public void onCreate()
	{
		super.onCreate();
		appContext=getApplicationContext();
        // ACRA takes its settings from the @ReportsCrashes annotation on this class when
        // initialized here.
        ACRA.init(this);
        LeakCanary.install(this);
		
        // instance and contentResolver are assigned only after ACRA and LeakCanary start, so
        // getInstance returns null to any code that runs during their setup.
        BAppController.instance=this;
        BAppController.contentResolver=getContentResolver();
	}
}
