package com.ai.videoeffects;

import android.app.Application;
import android.renderscript.RenderScript;

import com.facebook.ads.AudienceNetworkAds;

import h.g.b.b.n1.l_2;
import h.g.b.b.n1.r_2;
import h.g.b.b.n1.t;
import h.g.b.b.o1.d0;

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
        appFolderName = d0.H(instance, "VideoStar");
        // create the shared RenderScript holder only once
        if (BlurKit.instance == null) {
            BlurKit.instance = new BlurKit();
            BlurKit.rs = RenderScript.create(getApplicationContext());
        }
    }


    /**
     * appFolderName must already be set by onCreate. Both branches build an r_2 and differ only in
     * the second argument.
     */
    public l_2.a createDataSourceFactory(boolean isNetwork) {

        return isNetwork ? new r_2(this,appFolderName) :
                new r_2(this, new t(appFolderName, null));
    }

}
