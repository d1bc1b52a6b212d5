package com.ai.videoeffects;

import android.app.Application;
import android.renderscript.RenderScript;

import com.facebook.ads.AudienceNetworkAds;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.alterac.blurkit.BlurKit;

/**
 * Application singleton that holds the app folder name and the shared RenderScript setup used by
 * the activities.
 */
public class MyApplication extends Application {


    public static MyApplication instance;
    public String appFolderName;


    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before anything else in onCreate, so the calls below and any
        // later reads of MyApplication.instance see it.
        instance = this;
        //initialize fb audience network
        AudienceNetworkAds.initialize(instance);
        appFolderName = Util.getUserAgent(instance, "VideoStar");
        // create the shared RenderScript holder only once
        if (BlurKit.instance == null) {
            BlurKit.instance = new BlurKit();
            BlurKit.rs = RenderScript.create(getApplicationContext());
        }
    }


    /**
     * appFolderName must already be set by onCreate. Both branches build a DefaultDataSourceFactory and differ only in
     * the second argument.
     */
    public DataSource.Factory createDataSourceFactory(boolean isNetwork) {

        return isNetwork ? new DefaultDataSourceFactory(this,appFolderName) :
                new DefaultDataSourceFactory(this, new DefaultHttpDataSourceFactory(appFolderName, null));
    }

}
