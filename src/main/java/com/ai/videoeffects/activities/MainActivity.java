/*
 * Runs the app's main screen: a two-tab pager, a navigation drawer, a search bar, and the logic
 * that decides when full-screen, banner and native ads from the Facebook and Google ad libraries
 * appear. Most user actions store a key in pendingAction and call showInterstitialOrNavigate,
 * which either shows a loaded interstitial and returns, or calls startTargetActivity to open the
 * screen that key names. Once the Firebase Remote Config fetch succeeds, the ad settings are read,
 * the banners and exit-dialog native ads load, and a Timer checks every 500 ms whether an
 * interstitial should be requested. That timer thread and the UI thread share paused, adRequested
 * and the last-ad time kept in AdPreferences. The back button closes the drawer or the search bar
 * first, and otherwise opens an exit dialog that can show whichever native ad is ready.
 */
package com.ai.videoeffects.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelCategories;
import com.ai.videoeffects.model.ModelLanguages;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.vidstar.videoeffects.R;

import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegateImpl;

import app.ui.callbacks.MainTabSelector;
import app.ui.callbacks.MainAdLoader;
import com.ai.videoeffects.adapters.MainPagerAdapter;
import com.ai.videoeffects.adapters.LanguageAdapter;
import app.databinding.bindings.DialogExitBinding;
import app.databinding.bindings.DialogLanguagesBinding;
import app.databinding.bindings.ActivityMainBinding;
import app.databinding.bindings.InstaFollowDailogBinding;
import app.video.effects.utils.AdConfig;
import app.ads.AdPreferences;
import app.ui.fragments.EffectFragment;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import h.g.b.c.d.q.f_2;
import h.g.b.c.g.a.gl2;
import h.g.b.c.g.a.hk2;
import h.g.b.c.g.a.j5;
import h.g.b.c.g.a.jb;
import h.g.b.c.g.a.jl2;
import h.g.b.c.g.a.o2;
import h.g.b.c.g.a.rl2;
import h.g.b.c.g.a.xk2;
import h.g.b.c.g.a.z4;
import h.g.b.e.a.a.h_2;
import h.g.b.e.a.a.r_2;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Passes itself as the drawer's item-selected listener in onCreate and as the click callback of
 * the LanguageAdapter built in showLanguageDialog.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.a, LanguageAdapter.LanguageClickListener {

    /**
     * Assigned by DataBindingUtil.setContentView in onCreate; every other method reaches its views
     * through it, so none of them may run before that call.
     */
    public ActivityMainBinding binding;

    public Activity activity;
    public AdPreferences preferences;

    public DrawerToggle drawerToggle;
    public MainPagerAdapter pagerAdapter;
    public LanguageAdapter languageAdapter;
    /**
     * selectedEffect is sent with the "PlayVideo" action and selectedCollectionEffect with the
     * "OnCollectionClick" action, so each must be set before its action is dispatched.
     */
    public EffectClass.EffectInfo selectedEffect,selectedCollectionEffect;
    /**
     * Google and Facebook interstitials; showInterstitialOrNavigate checks both for null and for a
     * loaded ad, so either may still be unset when it runs.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialHelper;
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public ArrayList<ModelLanguages> languages = new ArrayList<>();
    /**
     * Comma-terminated ids of the chosen languages; for example, ids 1 and 4 give "1,4,". It is
     * rebuilt from scratch when the language dialog's Done button is pressed.
     */
    public StringBuilder selectedLanguagesBuilder = new StringBuilder();
    public String logTag = "MainActivity>>>";
    /**
     * The list and position are sent to ViewCollectionActivity together with
     * selectedCollectionEffect by the "OnCollectionClick" branch of startTargetActivity.
     */
    public ArrayList<EffectClass.EffectInfo> collectionList;
    public int collectionItemPosition=0;
    /**
     * The lifecycle callbacks and showInterstitialOrNavigate write these on the main thread, and
     * adTimerTask reads them on the Timer's own thread, so volatile keeps the writes visible
     * across threads. Once adRequested is set, no further request goes out until a shown
     * interstitial clears it.
     */
    public volatile boolean paused = false, adRequested = false;
    /**
     * These two flags let whichever banner listener finishes second decide whether to reveal the
     * backup banner.
     */
    public boolean admobBannerLoaded = false, fbBannerFailed = false;

    public FirebaseRemoteConfig remoteConfig;
    public NativeAd nativeExitAd;
    public UnifiedNativeAd googleNativeAd;
    /**
     * Set only by the Google native ad listener and cleared when the exit dialog is dismissed, so
     * the exit dialog can tell a finished load from a reference that was only assigned.
     */
    public boolean nativeAdLoaded = false;
    /**
     * Holds one of "PlayVideo", "OnCollectionClick", "CreatedVideos", "SearchText" or
     * "VideosByCate"; an empty string means there is nothing to do. It stays set while an
     * interstitial is showing and is cleared only by startTargetActivity.
     */
    public String pendingAction = "";
    public String searchText = "";
    public String categoryId,categoryName;


    /**
     * Ads on interval and timer.
     */
    public Timer timer;

    /**
     * For Google app update feature
     */
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        // Inflates activity_main and binds it in one step; the rest of onCreate depends on binding
        // being non-null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Install the toolbar as the support action bar
        Toolbar toolbar = binding.appBar.toolbar;
        // The cast assumes AppCompat's default delegate, and the block runs only when the
        // delegate's host is an Activity.
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) getDelegate();
        if (delegate.d_4 instanceof Activity) {
            delegate.G();
            ActionBar actionBar = delegate.i;
            if (actionBar instanceof WindowDecorActionBar) {
                // Fails fast when the theme already supplies a window-decor action bar, because a
                // Toolbar cannot replace that bar.
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.j = null;
            if (actionBar != null) {
                actionBar.h();
            }
            Window window;
            Window.Callback callback;
            // With a toolbar, a new ToolbarActionBar is built from the host Activity's title and
            // the same callback object that the else branch installs directly; the callback that
            // ToolbarActionBar exposes then becomes the window callback.
            if (toolbar != null) {
                Object host = delegate.d_4;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.k,
                        delegate.g_3);
                delegate.i = toolbarActionBar;
                window = delegate.f_4;
                callback = toolbarActionBar.c;
            } else {
                delegate.i = null;
                window = delegate.f_4;
                callback = delegate.g_3;
            }
            // Swapping the window callback makes window menu and panel events go through the bar
            // that was just chosen.
            window.setCallback(callback);
            delegate.g();
        }


        // The same string resource is used for both the open and the close content descriptions.
        drawerToggle = new DrawerToggle(
                binding.drawerLayout,
                binding.appBar.toolbar,
                R.string.app_name,
                R.string.app_name);
        // Sets the toggle's starting state from whether the drawer is open now: 1.0f when open and
        // 0.0f when closed, the same values that DrawerToggle's c and d pass.
        drawerToggle.f(drawerToggle.b.isDrawerOpen(8388611) ? 1.0f : 0.0f);
        if (drawerToggle.f) {
            drawerToggle.e(drawerToggle.c, drawerToggle.b.isDrawerOpen(8388611)
                    ? drawerToggle.h : drawerToggle.g);
        }

        // Hide the default drawer indicator
        if (drawerToggle.f) {
            // Clears the flag after applying the change, so the open/close callbacks in
            // DrawerToggle skip their conditional step from here on.
            drawerToggle.e(drawerToggle.e, 0);
            drawerToggle.f = false;
        }

        // Dashboard menu toggle
        ActionBarDrawerToggle toggle = drawerToggle;
        Drawable localDrawable = toggle.b.getResources().getDrawable(R.drawable.ic_app_menu);
        // Falls back to a drawable supplied through the toggle when the menu icon resource
        // resolves to null.
        if (localDrawable == null) {
            localDrawable = toggle.a.c();
        }
        toggle.e = localDrawable;
        // Because the flag was cleared above, this branch runs and applies the custom menu icon.
        if (!toggle.f) {
            toggle.e(toggle.e, 0);
        }

        //Menu Toggle Size
        for (int i = 0; i < binding.appBar.toolbar.getChildCount(); i++) {
            // Scales every ImageButton child of the toolbar to half size; this includes the
            // navigation button that carries the menu icon.
            if (binding.appBar.toolbar.getChildAt(i) instanceof ImageButton) {
                binding.appBar.toolbar.getChildAt(i).setScaleX(0.5f);
                binding.appBar.toolbar.getChildAt(i).setScaleY(0.5f);
            }
        }

        binding.navigationView.setNavigationItemSelectedListener(this);
        // A null tint list shows the menu icons in their own colours instead of a uniform tint.
        binding.navigationView.setItemIconTintList(null);
        // Dashboard menu - click event
        binding.appBar.toolbar.setNavigationOnClickListener(v -> {
            // The navigation button works as a manual open/close switch, whatever state the toggle
            // is showing.
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // The order of the titles matters: the language dialog treats pager item 0 as an
        // EffectFragment.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Video Effect");
        arrayList.add("Collection");
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),arrayList,activity);
        binding.appBar.viewPager.setAdapter(pagerAdapter);


        // Tabs are created from the pager's pages by this call, so they can be looked up by index
        // only afterwards; the null checks cover a pager with fewer pages.
        binding.appBar.tabLayout.setupWithViewPager(binding.appBar.viewPager);
        // Icons Set
        TabLayout.g_2 tabOne = binding.appBar.tabLayout.g(0);
        if (tabOne != null) {
            tabOne.a(R.drawable.ic_video_effect);
            tabOne.c("Video Effect");
        }
        TabLayout.g_2 tabTwo = binding.appBar.tabLayout.g(1);
        if (tabTwo != null) {
            tabTwo.a(R.drawable.ic_collection);
            tabTwo.c("Collection");
        }


        // Init selected Languages
        for (ModelLanguages language : AdPreferences.getSelectedLanguages(activity)) {
            // Each id gets a trailing comma, matching the format the Done button rebuilds.
            selectedLanguagesBuilder.append(language.getId()).append(",");
        }

        // Defaults from R.xml.remote_config_defaults are registered before the fetch, so getString
        // and getLong fall back to them for keys the server does not return.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = h.b.a.a.a.K();
        h.b.a.a.a.D(remoteConfig, configSettings, remoteConfig.c_3);
        remoteConfig.f(R.xml.remote_config_defaults);
        // Everything in this callback runs only when the fetch task reports success; otherwise no
        // banner, timer or native ad is started for this activity.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> {
            if (task.k()) {
                AdPreferences.setPrimaryDomain(activity, remoteConfig.getString("primary_domain_name"));
                // The value is compared against differences of System.currentTimeMillis, so it is
                // in milliseconds; for example, 30000 allows at most one interstitial every 30
                // seconds.
                AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");
                String EXTRA_KEY_AD_PRIORITY = "ad_priority";
                // Any value other than "facebook", ignoring case, gives priority to Google ads.
                AdConfig.isFacebookPriority = remoteConfig.getString(EXTRA_KEY_AD_PRIORITY).equalsIgnoreCase("facebook");
                AdPreferences.setLanguageEnabled(remoteConfig.b("vidstar_language_enabled"), activity);
                binding.navigationView.getMenu().findItem(R.id.nav_lang)
                        .setVisible(remoteConfig.b("vidstar_language_enabled"));
                loadBannerAd();
                timer = new Timer("MainActivity");
                // Checks every 500 ms after a 500 ms delay. A TimerTask can be scheduled only
                // once, so this callback must not run twice on the same activity instance.
                timer.schedule(adTimerTask, 500, 500);
                loadFacebookNativeAd();
                loadGoogleNativeAd();
            }
        });

        // Subscribe topic against sim country ISO
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM country ISO of "in" gives the topic "vdstar_in"; without a SIM the ISO is empty
        // and the topic is just "vdstar_".
        String topic = "vdstar_" + tm.getSimCountryIso();
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(com.google.firebase.FirebaseApp.getInstance());
        }
        // Subscription is chained onto the messaging instance's existing task, so it happens after
        // that task succeeds; the listener only logs the outcome.
        com.google.android.gms.tasks.Task subscribeTask = messaging.topicsSubscriberTask.onSuccessTask(new h.g.d.r.j_2(topic));
        com.google.android.gms.tasks.OnCompleteListener subscribeListener = task -> {
            if (task.k()) {
                Log.d("FCM>>>", "Topic: " + topic + " subscribed");
            } else {
                Log.e("FCM>>>", "Topic not subscribed! "
                        + Log.getStackTraceString(task.h()));
            }
        };
        subscribeTask.addOnCompleteListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, subscribeListener);

        // Check for new updates
        Context context = activity;
        // Creates the shared update component once, under a lock on its holder class, and uses the
        // application context when there is one so the shared object does not keep this activity
        // alive.
        h.g.b.e.a.a.u updateComponent;
        synchronized (h.g.b.e.a.a.t.class) {
            if (h.g.b.e.a.a.t.a == null) {
                Context applicationContext = context.getApplicationContext();
                h_2 updateModule = new h_2(applicationContext != null ? applicationContext : context);
                f_2.g(updateModule, h_2.class);
                h.g.b.e.a.a.t.a = new h.g.b.e.a.a.u(updateModule);
            }
            updateComponent = h.g.b.e.a.a.t.a;
        }
        appUpdateManager = updateComponent.f.a();
        Task<com.google.android.play.core.appupdate.AppUpdateInfo> updateInfoTask = appUpdateManager.getAppUpdateInfo();
        com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo> updateInfoListener = this::onAppUpdateInfo;
        // The update check result is delivered on the main thread to onAppUpdateInfo.
        updateInfoTask.addOnSuccessListener(com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD, updateInfoListener);

        // Cleared again in onDestroy, so other code can tell whether this screen exists.
        AdConfig.isMainActivityAlive = true;
        binding.versionText.setText("13|2.2");

        // Zoom-in and zoom-out trade places through their end listeners, so the follow button
        // pulses in a loop.
        Animation a = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.dialog_zoomin);
        Animation b = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.dialog_zoomout);
        b.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.appBar.instaFollow.startAnimation(a);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                binding.appBar.instaFollow.startAnimation(b);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.appBar.instaFollow.startAnimation(a);
        binding.appBar.instaFollow.startAnimation(b);
        Handler handler = new Handler();
        // After 10 seconds both listeners are removed before the animation is cleared, so neither
        // end callback can start the loop again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                a.setAnimationListener(null);
                b.setAnimationListener(null);
                binding.appBar.instaFollow.clearAnimation();
            }
        }, 10000);
        binding.appBar.instaFollow.setOnClickListener(this::onInstaFollowClick);
        // Shows the search bar and overlay, focuses the input and raises the keyboard.
        binding.appBar.searchOpen.setOnClickListener(v -> {
            binding.appBar.searchBar.setVisibility(View.VISIBLE);
            binding.appBar.searchOverlay.setVisibility(View.VISIBLE);
            binding.appBar.searchInput.requestFocus();
            showKeyboard();
        });
        binding.appBar.searchClear.setOnClickListener(v -> {
            // The first tap on clear empties the text; a tap on an already empty field closes the
            // bar and hides the keyboard.
            if (binding.appBar.searchInput.getText().length()>0){
                binding.appBar.searchInput.setText("");
            }else {
                binding.appBar.searchBar.setVisibility(View.GONE);
                binding.appBar.searchOverlay.setVisibility(View.GONE);
                hideKeyboard();
            }
        });
        binding.appBar.searchSubmit.setOnClickListener(v -> {
            // Requires at least three characters: "ab" shows the toast, "abc" is accepted. The
            // input is cleared after the text is saved into searchText.
            if (binding.appBar.searchInput.getText().length()>2){
                searchText =binding.appBar.searchInput.getText().toString();
                binding.appBar.searchInput.setText("");
                binding.appBar.searchBar.setVisibility(View.GONE);
                binding.appBar.searchOverlay.setVisibility(View.GONE);
                pendingAction = "SearchText";
                showInterstitialOrNavigate();
            }else {
                Toast.makeText(activity, "Minimum 3 characters to search!", Toast.LENGTH_SHORT).show();
            }

        });
        // Returns true only for the keyboard's search action, so other editor actions keep their
        // default handling.
        binding.appBar.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.appBar.searchInput.getText().length()>2){
                    searchText =binding.appBar.searchInput.getText().toString();
                    binding.appBar.searchInput.setText("");
                    binding.appBar.searchBar.setVisibility(View.GONE);
                    binding.appBar.searchOverlay.setVisibility(View.GONE);
                    pendingAction = "SearchText";
                    showInterstitialOrNavigate();
                }else {
                    Toast.makeText(activity, "Minimum 3 characters to search!", Toast.LENGTH_SHORT).show();
                }
                handled = true;
            }
            return handled;
        });
        // A null listener still makes the overlay clickable, so it consumes taps instead of
        // passing them to the views underneath.
        binding.appBar.searchOverlay.setOnClickListener(null);
    }

    public final void loadFacebookNativeAd() {
        // A new exit-dialog native ad replaces any previous one; the exit dialog finds out whether
        // it is ready through isAdLoaded.
        nativeExitAd = new NativeAd(activity, getString(R.string.native_exit_app_fb));
        nativeExitAd.loadAd();
    }

    /**
     * Builds and starts a Google native ad request for the exit dialog. Each builder step may
     * throw RemoteException, which is logged, and the build continues with the next step.
     */
    public final void loadGoogleNativeAd() {
        // Build the native ad loader for the exit dialog
        String adUnitId = getString(R.string.native_exit_app_gl);
        AppUtils.checkNotNull(this, "context cannot be null");
        xk2 clientFactory = jl2.j.b;
        jb adapterCreator = new jb();
        AdLoader adLoader = null;
        rl2 loaderBuilder = (rl2) new gl2(clientFactory, this, adUnitId, adapterCreator).b(this, false);
        // When a Google native ad arrives, the Facebook exit ad is destroyed and the Google ad
        // replaces it as the one kept.
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = unifiedNativeAd -> {
            if (nativeExitAd != null) {
                nativeExitAd.destroy();
            }
            googleNativeAd = unifiedNativeAd;
        };
        try {
            loaderBuilder.k2(new j5(nativeAdListener));
        } catch (RemoteException e) {
            f_2.k3("Failed to add google native ad listener", e);
        }
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video options built here are handed to the native ad options, which go to the loader in
        // the next step.
        videoOptionsBuilder.a = false;
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.e = videoOptions;
        NativeAdOptions adOptions = adOptionsBuilder.build();
        try {
            loaderBuilder.B3(new o2(adOptions));
        } catch (RemoteException e) {
            f_2.k3("Failed to specify native ad options", e);
        }
        AdListener adListener = new AdListener() {
            @Override
            public void F() {
                // This is the only place nativeAdLoaded becomes true; the exit dialog needs it
                // together with a non-null googleNativeAd.
                nativeAdLoaded = true;
            }
        };
        try {
            loaderBuilder.h2(new hk2(adListener));
        } catch (RemoteException e) {
            f_2.k3("Failed to set AdListener.", e);
        }
        try {
            adLoader = new AdLoader(this, loaderBuilder.s3());
        } catch (RemoteException e) {
            f_2.e3("Failed to build AdLoader.", e);
        }

        // Sends the request with a default AdRequest; the results arrive in the listeners
        // registered above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final void loadBannerAd() {
        // Creates a Facebook 50dp banner and loads the AdMob banner at the same time, so both
        // networks are always asked, and the priority setting only decides which one shows first.
        bannerAdView = new AdView(activity, getString(R.string.banner_home_fb), AdSize.BANNER_HEIGHT_50);
        AdView.AdViewLoadConfigBuilder loadAdConfigBuilder = bannerAdView.buildLoadAdConfig();
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.appBar.adMobBanner.a(adRequest);

        // With Facebook priority, the Facebook banner is shown as soon as it loads. If it fails,
        // the AdMob banner is shown when it has already loaded; otherwise fbBannerFailed is set so
        // the AdMob listener shows it later.
        if (AdConfig.isFacebookPriority)
            loadAdConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    Log.i(logTag, "Ads FB ad loaded and showed");
                    binding.appBar.fbBannerContainer.removeAllViews();
                    binding.appBar.fbBannerContainer.addView(bannerAdView);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.e(logTag, "Ads FBBanner: " + adError.getErrorMessage());
                    binding.appBar.fbBannerContainer.removeAllViews();
                    if (admobBannerLoaded) {
                        binding.appBar.adMobBanner.setVisibility(View.VISIBLE);
                    } else {
                        fbBannerFailed = true;
                        Log.e(logTag, "Ads Admob Banner: not loaded!");
                    }
                }
            });
        else loadAdConfigBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                admobBannerLoaded = true;
                Log.i(logTag, "Ads FB banner loaded");
                if (fbBannerFailed) {
                    binding.appBar.fbBannerContainer.removeAllViews();
                    binding.appBar.fbBannerContainer.addView(bannerAdView);
                }
            }
        });
        bannerAdView.loadAd(loadAdConfigBuilder.build());

        // The AdMob listener is the mirror image of the Facebook one: with Facebook priority it
        // reveals AdMob only after a Facebook failure, otherwise it shows AdMob on load and falls
        // back to the Facebook banner on failure.
        binding.appBar.adMobBanner
                .setAdListener(AdConfig.isFacebookPriority
                        ? new AdListener() {
                    @Override
                    public void F() {
                        admobBannerLoaded = true;
                        Log.i(logTag, "Ads Admob banner loaded");
                        if (fbBannerFailed) {
                            binding.appBar.adMobBanner.setVisibility(View.VISIBLE);
                        }
                    }
                } : new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        binding.appBar.adMobBanner.setVisibility(View.GONE);
                        Log.e(logTag, "Ads Admob banner: " + error.b);
                        // Whichever listener finishes second sees the flag the first one set, so
                        // the backup banner appears whatever order the two loads complete in.
                        if (admobBannerLoaded) {
                            binding.appBar.fbBannerContainer.removeAllViews();
                            binding.appBar.fbBannerContainer.addView(bannerAdView);
                        } else {
                            fbBannerFailed = true;
                        }
                    }

                    @Override
                    public void F() {
                        Log.i(logTag, "Ads Admob banner ad loaded and showed");
                        binding.appBar.adMobBanner.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Shows the language picker in a two-column grid, using the shared languages list with the
     * saved choices marked.
     */
    public void showLanguageDialog() {

        DialogLanguagesBinding bx = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.dialog_languages,
                null,
                false);

        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);

        dialog.setCancelable(true);
        dialog.setContentView(bx.mRoot);
        dialog.show();

        // The first-open flag is written as soon as the dialog appears, whether or not the user
        // goes on to confirm.
        activity.getSharedPreferences("bank_detailes", 0).edit().putBoolean("IsFirstOpen",false).apply();

        bx.cancelButton.setOnClickListener(v -> dialog.dismiss());//Cancel
        bx.dialogCard.setOnClickListener(null);


        // Selected languages
        ArrayList<ModelLanguages> selectedLang = AdPreferences.getSelectedLanguages(activity);
        // Only sets the selected mark and never clears it, so entries toggled in an earlier
        // cancelled dialog keep their state. The matching compares every saved language with every
        // listed one by id.
        for (int i = 0; i < selectedLang.size(); i++) {
            for (int j = 0; j < languages.size(); j++) {
                if (languages.get(j).getId().equals(selectedLang.get(i).getId())) {
                    languages.get(j).setSelected(true);
                }
            }
        }

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        languageAdapter = new LanguageAdapter(languages, this, activity);

        bx.languagesList.setLayoutManager(gridLayoutManager);
        bx.languagesList.setAdapter(languageAdapter);

        // Done rebuilds the id string and the saved list from the current marks, then asks the
        // first page to reload its videos with the new filter.
        bx.doneButton.setOnClickListener(view -> {
            selectedLanguagesBuilder = new StringBuilder();
            ArrayList<ModelLanguages> selectedLanguagesArrayList = new ArrayList<>();
            for (ModelLanguages language : languages) {
                if (language.isSelected()) {
                    selectedLanguagesArrayList.add(language);
                    selectedLanguagesBuilder.append(language.getId()).append(",");
                }
            }
            AdPreferences.setSelectedLanguages(selectedLanguagesArrayList , activity);
            if (pagerAdapter.getItem(0) != null) {
                ((EffectFragment) pagerAdapter.getItem(0)).loadVideos();
            }
            dialog.dismiss();
        });
    }

    /**
     * Flips one entry's mark and tells the adapter's observers that the data changed; position
     * must be a valid index into languages.
     */
    public void toggleLanguage(int position) {
        boolean lngSelected = languages.get(position).isSelected();
        languages.get(position).setSelected(!lngSelected);
        languageAdapter.mObservable.notifyChanged();

    }

    /**
     * Back closes the drawer first, then the search bar, and only then opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (binding.appBar.searchBar.getVisibility() == View.VISIBLE) {
            binding.appBar.searchBar.setVisibility(View.GONE);
            binding.appBar.searchOverlay.setVisibility(View.GONE);
        } else {
            DialogExitBinding bx = DataBindingUtil.inflate(
                    getLayoutInflater(),
                    R.layout.dialog_exit,
                    null,
                    false);

            final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            dialog.setCancelable(true);
            dialog.setContentView(bx.mRoot);
            dialog.show();

            bx.closeButton.setOnClickListener(v -> dialog.dismiss());
            bx.dialogCard.setOnClickListener(null);

            preferences = new AdPreferences(this);
            // With no stored "keyrated" value, the dialog shows the rate message and its default
            // button labels: the positive button exits, and the negative button opens the store
            // page.
            if (preferences.sharedPreferences.getString("keyrated", "").equals("")) {
                bx.messageText.setText(getString(R.string.rate_description));
                bx.positiveButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startActivity(startMain);
                    // Brings the home screen forward first, then ends the process, instead of just
                    // finishing this activity.
                    System.exit(0);
                });
                bx.negativeButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    openPlayStore();
                });
            } else {
                bx.messageText.setText(R.string.exit);
                bx.positiveButton.setText(getString(R.string.yes));
                bx.negativeButton.setText(getString(R.string.no));
                bx.positiveButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startActivity(startMain);
                    System.exit(0);
                });
                bx.negativeButton.setOnClickListener(v -> dialog.dismiss());
            }

            // After a Google ad has been shown, dismissing the dialog releases it and loads a new
            // one, so the next exit dialog does not reuse it.
            dialog.setOnDismissListener(dialog1 -> {
                /*Destroy and create new native ad for dialog*/
                if (googleNativeAd != null && nativeAdLoaded) {
                    googleNativeAd.a();
                    googleNativeAd = null;
                    nativeAdLoaded = false;
                    loadGoogleNativeAd();
                }
            });
            UnifiedNativeAdView unv;
            // The dialog shows an ad only when one can be shown. Facebook priority needs a loaded
            // Facebook ad or a Google ad with nativeAdLoaded set. Google priority needs any
            // non-null Google ad or a loaded Facebook ad.
            if (AdConfig.isFacebookPriority ? nativeExitAd != null && nativeExitAd.isAdLoaded()
                    || googleNativeAd != null && nativeAdLoaded
                    : googleNativeAd != null || nativeExitAd != null
                    && nativeExitAd.isAdLoaded()) {
                bx.adLayout.setVisibility(View.VISIBLE);
                // For example, with Google priority, googleNativeAd null and a loaded Facebook ad,
                // the Facebook layout is used; with Facebook priority and no loaded Facebook ad,
                // the Google branch runs.
                if (AdConfig.isFacebookPriority
                        ? nativeExitAd != null && nativeExitAd.isAdLoaded()
                        : googleNativeAd == null) {
                    bx.fbNativeAdLayout.setVisibility(View.VISIBLE);
                    populateFbNativeAd(bx);
                } else {
                    unv = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.native_google, null);
                    bx.googleAdContainer.removeAllViews();
                    bx.googleAdContainer.addView(unv);
                    populateNativeAdView(googleNativeAd, unv);
                }
            }
        }
    }

    public final void populateFbNativeAd(DialogExitBinding bx) {

        // Detaches the ad from any view it was bound to in an earlier dialog before it is bound to
        // the new layout.
        nativeExitAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_fb, bx.fbNativeAdLayout, false);
        // Inflated without attaching so that the typed LinearLayout is returned, then added
        // explicitly.
        bx.fbNativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad choices view is placed at index 0 of its container after the container is
        // emptied, so repeated fills do not stack copies.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeExitAd, bx.fbNativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeExitAd.getAdvertiserName());
        nativeAdBody.setText(nativeExitAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeExitAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeExitAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeExitAd.getAdCallToAction());
        sponsoredLabel.setText(nativeExitAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the media and icon views
        // are passed separately.
        nativeExitAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to populate
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // Set the media view.
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        // All asset views are registered with the ad view before any of them is filled, so the
        // getters below return the views found here.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Headline and media content are set without checks.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        // The headline and media are set without null checks, so the ad must provide both.
        adView.getMediaView().setMediaContent(nativeAd.f());

        // The remaining assets are hidden when missing.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon comes through the concrete z4 type, so nativeAd must be of that type or this
        // cast throws.
        if (((z4) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((z4) nativeAd).c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        // The star rating arrives as a boxed number and is turned into a float for the RatingBar.
        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the native ad to the populated view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Selecting an effect goes through the interstitial gate before the player opens with
     * selectedEffect.
     */
    public void onEffectClick(EffectClass.EffectInfo effect) {
        selectedEffect = effect;
        pendingAction = "PlayVideo";
        Log.i("AdRequest>>>", "Show request");
        showInterstitialOrNavigate();
    }
    /**
     * Saves the category id and name for VideosByCateActivity, then goes through the same gate.
     */
    public void onCategoryClick(ModelCategories categories) {
        categoryId=categories.getId();
        categoryName=categories.getName();
        pendingAction = "VideosByCate";
        showInterstitialOrNavigate();

    }

    /**
     * Drawer items. "My Videos" needs the storage permission first; onRequestPermissionsResult
     * goes on through the same gate once it is granted.
     */
    @Override
    public boolean a(android.view.MenuItem item) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        if (item.getItemId() == R.id.nav_lang) {
            showLanguageDialog();
        } else if (item.getItemId() == R.id.nav_created_videos) {
            pendingAction = "CreatedVideos";
            // With storage permission, it proceeds at once; without it, it asks with request code
            // 101 and leaves pendingAction set for the permission result callback.
            if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
                showInterstitialOrNavigate();
            } else {
                requestPermissions(AdConfig.storagePermission, 101);
            }
        }
        return true;
    }


    @Override
    public void onDestroy() {
        // Clearing the alive flag and stopping the timer here ends the interval ad checks; timer
        // is still null when the remote config fetch never succeeded.
        super.onDestroy();
        AdConfig.isMainActivityAlive = false;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes adTimerTask skip its requests while the screen is not in front.
        paused = true;
    }

    /**
     * The request code is not checked. Any result re-runs the pending action, but only when all
     * AdConfig.storagePermission are held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
            showInterstitialOrNavigate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // A set resumePending flag is only cleared here; nothing else happens on resume apart from
        // clearing paused.
        if (AdConfig.resumePending) {
            AdConfig.resumePending = false;
        }
    }

    /**
     * <p>Change the state of the drawer indicator each time the drawer is opened or closed.</p>
     */
    public class DrawerToggle extends ActionBarDrawerToggle {

        /**
         * Shows the toggle on the given toolbar, with the same description string for open and
         * closed states.
         */
        public DrawerToggle(DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
                     int closeDrawerContentDescRes) {
            super(MainActivity.this, drawerLayout, toolbar, openDrawerContentDescRes,
                    closeDrawerContentDescRes);
        }

        @Override
        public void b(View drawerView, float slideOffset) {
            // Passes the slide offset straight to the superclass and adds nothing.
            super.b(drawerView, slideOffset);
        }

        @Override
        public void c(View drawerView) {
            // Does not call the superclass; it sets 1.0f and runs the conditional step only when
            // the flag is true, which is no longer the case after onCreate.
            f(1.0f);
            if (f) {
                a.d(h);
            }
        }

        @Override
        public void d(View drawerView) {
            // The closed-drawer counterpart: it sets 0.0f under the same flag condition.
            f(0.0f);
            if (f) {
                a.d(g);
            }
        }
    }

    /**
     * Opens a follow dialog; the follow button, icon and name all dismiss it and open the same
     * profile link.
     */
    public void onInstaFollowClick(View viewz) {

        Log.d("tag","insta click");
        InstaFollowDailogBinding b = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.insta_follow_dailog,
                null,
                false);

        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setCancelable(true);
        dialog.setContentView(b.mRoot);
        dialog.show();

        b.closeButton.setOnClickListener(v -> dialog.dismiss());
        b.cancelButton.setOnClickListener(v -> dialog.dismiss());
        b.dialogCard.setOnClickListener(null);

        b.followButton.setOnClickListener(view -> {
            dialog.dismiss();
            Uri uri = Uri.parse("http://instagram.com/_u/example_studio");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            // Limiting the intent to the Instagram app package opens the profile in that app when
            // it is installed.
            likeIng.setPackage("com.instagram.android");

            // Without the app, ActivityNotFoundException is caught and the same link is opened
            // with any app that can view it, such as a browser.
            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/_u/example_studio")));
            }
        });
        b.instagramIcon.setOnClickListener(view -> {
            dialog.dismiss();
            Uri uri = Uri.parse("http://instagram.com/_u/example_studio");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            likeIng.setPackage("com.instagram.android");

            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/_u/example_studio")));
            }
        });
        b.instagramName.setOnClickListener(view -> {
            dialog.dismiss();
            Uri uri = Uri.parse("http://instagram.com/_u/example_studio");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

            likeIng.setPackage("com.instagram.android");

            try {
                startActivity(likeIng);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/_u/example_studio")));
            }
        });

    }


    /**
     * Runs on the Timer's background thread every 500 ms. It requests an interstitial only when
     * adDuration has passed since the last ad, the screen is not paused, and no request is already
     * pending. For example, with the last ad at 100000 ms, a duration of 30000 and the time now
     * 125000, 25000 is less than 30000, so nothing happens.
     */
    public TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            long lastAdTime = AdPreferences.getLastAdTime(activity);
            if (System.currentTimeMillis() - lastAdTime >= AdConfig.adDuration
                    && !paused && !adRequested) {
                // The flag is set before the request is sent, so the following ticks do nothing
                // until a shown interstitial clears it.
                adRequested = true;
                Log.i("AdRequest>>>", "Sent");
                requestForInterstitialAd();
            }
        }
    };

    private void requestForInterstitialAd() {
        long lastUpdateTime = AdPreferences.getLastAdTime(this);
        // The time is checked again before loading, because the last-ad time can change between
        // the tick and this call.
        if (System.currentTimeMillis() - lastUpdateTime >= AdConfig.adDuration) {
            Log.i("AdZone>>>", "Inter Ad requested");
            // Ad loading is posted to the UI thread, because this method is called from the
            // Timer's thread.
            runOnUiThread(new MainAdLoader(this));
        }
    }

    /**
     * Shows an interstitial only when adDuration has passed since the last ad and one is loaded.
     * Otherwise it goes straight to startTargetActivity. When an ad is shown, it returns without
     * navigating, and pendingAction stays set.
     */
    public final void showInterstitialOrNavigate() {
        long lastUpdateTime = AdPreferences.getLastAdTime(this);
        if (System.currentTimeMillis() - lastUpdateTime >= AdConfig.adDuration) {
            // The priority network's interstitial is tried first and the other one is the
            // fallback; if neither is loaded, control drops through to navigation.
            if (AdConfig.isFacebookPriority) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    adRequested = false; // Interstitial shown, so allow new request now
                    return;
                } else Log.i("AdZone>>>", "Ad not loaded");
                if (interstitialHelper != null
                        && interstitialHelper.isLoaded()) {
                    interstitialHelper.show();
                    adRequested = false; // Interstitial shown, so allow new request now
                    return;
                }
            } else {
                if (interstitialHelper != null
                        && interstitialHelper.isLoaded()) {
                    interstitialHelper.show();
                    adRequested = false; // Interstitial shown, so allow new request now
                    return;
                } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    adRequested = false; // Interstitial shown, so allow new request now
                    return;
                }
            }
        }
        startTargetActivity();
    }

    public final void showKeyboard() {
        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // Toggling with SHOW_IMPLICIT raises the keyboard for the newly focused search input.
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public final void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the search input's window token, which works while the input is
        // attached to a window.
        mgr.hideSoftInputFromWindow(binding.appBar.searchInput.getWindowToken(), 0);
    }
    /**
     * Opens the screen for pendingAction and clears it first, so each action is dispatched only
     * once. An empty or unknown value does nothing.
     */
    public final void startTargetActivity() {
        // "PlayVideo" and "OnCollectionClick" are matched case-sensitively; the other three keys
        // ignore case.
        if ("PlayVideo".equals(pendingAction)) {
            pendingAction = "";
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("VideoEffect", selectedEffect);
            intent.putExtra("isFromCollection",false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if ("OnCollectionClick".equals(pendingAction)) {
            pendingAction = "";
            Intent intent1 = new Intent(activity, ViewCollectionActivity.class);
            intent1.putExtra("VideoEffect", selectedCollectionEffect);
            intent1.putExtra("collectionItemPosition", collectionItemPosition);
            intent1.putExtra("collectionItemArrayList", collectionList);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The collection viewer is started for a result with request code 202.
            startActivityForResult(intent1,202);
        } else if ("CreatedVideos".equalsIgnoreCase(pendingAction)) {
            pendingAction = "";
            Intent intent2 = new Intent(activity, FolderActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        } else if ("SearchText".equalsIgnoreCase(pendingAction)) {
            pendingAction = "";
            Intent intent3 = new Intent(activity, SearchActivity.class);
            intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent3.putExtra("SearchText",searchText);
            startActivity(intent3);
        } else if ("VideosByCate".equalsIgnoreCase(pendingAction)) {
            pendingAction = "";
            Intent intent4 = new Intent(activity, VideosByCateActivity.class);
            intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent4.putExtra("CateID",categoryId);
            intent4.putExtra("CateName",categoryName);
            startActivity(intent4);
        }
    }

    public final void openPlayStore() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));
        // These flags open the store in its own task, which is not kept in history after the user
        // leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Uses the market scheme first; when no app handles it, it falls back to the store's web
        // page for the same package name.
        try {
            startActivity(goToMarket);
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Receives the update check result on the main thread.
     */
    public void onAppUpdateInfo(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        int availability = ((r_2) appUpdateInfo).c;
        // Starts an update flow only when the availability value is one of the two accepted codes
        // and the info gives a non-null result for update-type-1 options.
        if ((availability == 2 ||
                availability == 3) && appUpdateInfo.a(
                com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(1)) != null) {
            try {
                // Launches the update flow for this activity with request code 123; a failure to
                // send the intent is only logged.
                appUpdateManager.b(
                        appUpdateInfo,
                        1,
                        this,
                        123);
            } catch (IntentSender.SendIntentException e) {
                Log.e("AppUpdate>>>", Log.getStackTraceString(e));
            }
        }
    }




    public void scheduleCollectionItemClick(int position) {
        // Runs a MainTabSelector with the given position after a 100 ms delay on this thread's
        // Handler.
        new Handler().postDelayed(new MainTabSelector(this, position), 100);
    }

}
