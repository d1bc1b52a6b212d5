/*
 * Drives the main screen through Robolectric against a local content server, starting from the
 * splash screen or from MainActivity directly, and checks views, started intents, toasts and
 * dialogs. The static helpers here (launch, openMain, effects, names, pull, next, noNetwork,
 * latestDialogView, timerEndsWithScreen) are imported by the player and search tests, so changing
 * what they do changes those suites too. Loading is asynchronous, so tests poll observable state
 * with waitUntil rather than assuming a load has finished. Some tests stop the content server, and
 * the @After hook starts it again so a test that fails midway cannot leave later tests without a
 * server.
 */
package com.ai.videoeffects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.videoeffects.activities.FolderActivity;
import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.activities.SearchActivity;
import com.ai.videoeffects.activities.SplashScreen;
import com.ai.videoeffects.activities.VideoPlayActivity;
import com.ai.videoeffects.activities.VideosByCateActivity;
import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelLanguages;
import com.vidstar.videoeffects.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Function;

import app.ads.AdPreferences;
import app.ui.fragments.EffectFragment;
import app.video.effects.utils.AdConfig;
import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs, from the launcher, against the content server. */
public class MainScreenTest extends AppTest {

    /** Launches the app and waits for the main screen's first effects. */
    public static MainActivity openMain() throws Exception {
        // Going through launch makes the splash screen's hand-off part of every test that uses
        // this helper.
        MainActivity main = launch();
        // The wait ends once the first answer has any entries, so callers cannot assume later
        // pages are loaded; tests that need all of them scroll for them.
        waitUntil("effects", () -> effects(main).videos.size() > 0);
        return main;
    }

    static MainActivity launch() throws Exception {
        // A null intent starts the splash screen with no extras, as a plain launcher start would.
        Activity splash = start(SplashScreen.class, null);
        // peekNextStartedActivity only looks at the queue of started intents without removing the
        // entry, so the intent is still there when follow runs.
        waitUntil("main screen", () -> shadowOf(splash.getApplication()).peekNextStartedActivity() != null);
        // The cast throws ClassCastException if the splash screen hands off to any screen other
        // than MainActivity, so a wrong destination fails here.
        return (MainActivity) follow(splash);
    }

    static EffectFragment effects(MainActivity main) {
        // Position 0 of the pager is the effects tab; every test reads the grid, progress bar,
        // refresh layout and loaded list through this fragment, so reordering tabs breaks them
        // all.
        return (EffectFragment) main.pagerAdapter.getItem(0);
    }

    static List<String> names(List<EffectClass.EffectInfo> list) {
        // Order and duplicates are kept, which lets callers compare exact order and detect a page
        // appended twice by comparing the distinct count with the size.
        List<String> out = new ArrayList<>();
        for (EffectClass.EffectInfo effect : list) {
            out.add(effect.name);
        }
        return out;
    }

    /** Pulls the swipe-to-refresh layout down with the finger. */
    public static void pull(View layout) {
        // All three events share one timestamp; only y changes, from 10 to 400, a 390-pixel drag
        // straight down at x = 50, which the tests treat as enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400, 0));
        // Releasing with ACTION_UP at the dragged position ends the gesture; callers check the
        // progress bar right after, so the refresh must start on release.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    public static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // in order; tests call it once per start they expect.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    public static void noNetwork(Context context) {
        // With no active network info, the app's connectivity checks read as offline for the rest
        // of the test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static View latestDialogView(int id) {
        // getLatestDialog returns null when no dialog was shown in the test, and this call then
        // throws; a dialog without the id gives null.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @After
    public void serverUp() {
        // Runs after every test, including one that stopped the server and failed before its own
        // restart, so the next test finds the server listening.
        ContentServer.start();
    }

    @Test
    public void effectsTabShowsFirstPageAndCategories() throws Exception {
        Activity splash = start(SplashScreen.class, null);
        waitUntil("main screen", () -> shadowOf(splash.getApplication()).peekNextStartedActivity() != null);
        // launch is repeated inline so the test can also check that the splash screen finished
        // itself after handing off.
        MainActivity main = (MainActivity) follow(splash);
        assertTrue(splash.isFinishing());
        waitUntil("effects", () -> effects(main).videos.size() > 0);
        // The expected texts mix category names and effect names: Birthday is a category and Rain
        // Love and Heart Frame are effects elsewhere in these tests.
        List<String> shown = texts(effects(main).binding.mRoot);
        assertTrue(shown.containsAll(List.of("Love", "Birthday", "Festival", "Rain Love", "Heart Frame")));
        assertEquals(View.GONE, effects(main).binding.progressBar.getVisibility());
        // A 10000-pixel horizontal scroll is far wider than the category strip, so it reaches the
        // strip's end; after run(300) the more-categories arrow must be hidden.
        effects(main).binding.categoryRecyclerView.scrollBy(10000, 0);
        run(300);
        assertEquals(View.GONE, effects(main).binding.moreCategoriesArrow.getVisibility());
    }

    @Test
    public void scrollingLoadsMorePagesThenMovesToCollectionTab() throws Exception {
        MainActivity main = openMain();
        RecyclerView grid = effects(main).binding.videoRecyclerView;
        waitUntil("all effects", () -> {
            // Each poll scrolls to the bottom so the grid asks for its next page; the default
            // language has 9 effects in total, so the loop stops once all have arrived.
            grid.scrollBy(0, 10000);
            return effects(main).videos.size() == 9;
        });
        // A distinct count of 9 equal to the size shows that no page was appended twice while
        // scrolling raced with loading.
        assertEquals(9, names(effects(main).videos).stream().distinct().count());
        // Once everything is loaded, scrolling past the end is what moves the pager to tab 1.
        waitUntil("collection tab", () -> {
            grid.scrollBy(0, 10000);
            return main.binding.appBar.viewPager.getCurrentItem() == 1;
        });
        // Each reload after the list reached its end pages afresh.
        main.binding.appBar.viewPager.setCurrentItem(0);
        for (int reload = 0; reload < 2; reload++) {
            // Scrolling back to the top first matters because a swipe refresh layout only starts a
            // refresh when its list cannot scroll further up.
            grid.scrollBy(0, -10000);
            pull(effects(main).binding.swipeRefreshLayout);
            assertEquals(View.VISIBLE, effects(main).binding.progressBar.getVisibility());
            waitUntil("all effects again", () -> {
                grid.scrollBy(0, 10000);
                return effects(main).videos.size() == 9;
            });
        }
    }

    @Test
    public void swipeRefreshReloadsEffects() throws Exception {
        MainActivity main = openMain();
        pull(effects(main).binding.swipeRefreshLayout);
        assertEquals(View.VISIBLE, effects(main).binding.progressBar.getVisibility());
        // The hidden progress bar marks the end of the reload; Rain Love must again be first, the
        // same as on launch.
        waitUntil("reload", () -> effects(main).binding.progressBar.getVisibility() == View.GONE);
        assertEquals("Rain Love", effects(main).videos.get(0).name);
    }

    @Test
    public void tappingEffectOrCategoryOpensItsScreen() throws Exception {
        MainActivity main = openMain();
        // Grid child 1 is the second cell, Heart Frame; the whole effect object travels to the
        // player as a serializable extra under VideoEffect.
        effects(main).binding.videoRecyclerView.getChildAt(1).performClick();
        Intent intent = next(main);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Heart Frame", ((EffectClass.EffectInfo) intent.getSerializableExtra("VideoEffect")).name);
        // Category child 1 is Birthday, whose id 2 and name both go as string extras.
        effects(main).binding.categoryRecyclerView.getChildAt(1).performClick();
        intent = next(main);
        assertEquals(VideosByCateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("CateID"));
        assertEquals("Birthday", intent.getStringExtra("CateName"));
    }

    @Test
    public void refreshWithoutNetworkShowsToast() throws Exception {
        MainActivity main = openMain();
        noNetwork(main);
        // Offline, the pull is refused with a toast instead of a request.
        pull(effects(main).binding.swipeRefreshLayout);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageDialogOnFirstOpenFiltersEffects() throws Exception {
        MainActivity main = openMain();
        // On first open with no saved language, the language dialog appears without any tap, so it
        // is the latest dialog once effects have loaded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.languagesList);
        assertEquals(List.of("English", "Hindi"), texts(list));
        readsWhole(dialog.getWindow().getDecorView());
        // Choosing child 1, Hindi, and then Done saves language id 2, closes the dialog and
        // reloads the effects filtered to it.
        list.getChildAt(1).performClick();
        dialog.findViewById(R.id.doneButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("2", AdPreferences.getSelectedLanguages(main).get(0).getId());
        waitUntil("Hindi effects", () -> effects(main).videos.size() > 0);
        // The Hindi list holds exactly these four effects, in server order.
        assertEquals(List.of("Heart Frame", "Diwali Glow", "Holi Colors", "Balloon Wishes"), names(effects(main).videos));
    }

    @Test
    public void drawerOpensClosesAndOpensLanguagesAndMyVideos() throws Exception {
        // A returning user: the language dialog was seen on an earlier launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("bank_detailes", 0).edit().putBoolean("IsFirstOpen", false).apply();
        MainActivity main = openMain();
        // A returning user sees no dialog at all, so getLatestDialog is null.
        assertEquals(null, ShadowDialog.getLatestDialog());
        View menuButton = null;
        // The navigation icon is an ImageButton child of the toolbar with no binding of its own;
        // the loop keeps the last ImageButton it finds.
        for (int i = 0; i < main.binding.appBar.toolbar.getChildCount(); i++) {
            if (main.binding.appBar.toolbar.getChildAt(i) instanceof ImageButton) {
                menuButton = main.binding.appBar.toolbar.getChildAt(i);
            }
        }
        // The same button toggles the drawer: the first click opens it, the second closes it.
        menuButton.performClick();
        assertTrue(main.binding.drawerLayout.isDrawerOpen(Gravity.START));
        menuButton.performClick();
        assertFalse(main.binding.drawerLayout.isDrawerOpen(Gravity.START));

        ViewGroup menu = main.binding.navigationView;
        // Navigation child 1 opens the same language dialog as on first launch.
        menu.getChildAt(1).performClick();
        assertEquals(List.of("English", "Hindi"), texts(ShadowDialog.getLatestDialog().findViewById(R.id.languagesList)));

        // Storage permission is granted before the click so child 0 goes straight to
        // FolderActivity.
        shadowOf(main.getApplication()).grantPermissions(AdConfig.storagePermission);
        menu.getChildAt(0).performClick();
        assertEquals(FolderActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void searchBarOpensClearsAndSubmits() throws Exception {
        MainActivity main = openMain();
        main.binding.appBar.searchOpen.performClick();
        assertEquals(View.VISIBLE, main.binding.appBar.searchBar.getVisibility());
        main.binding.appBar.searchInput.setText("ab");
        // Two characters are below the three-character minimum, so submit only shows a toast and
        // starts nothing.
        main.binding.appBar.searchSubmit.performClick();
        assertEquals("Minimum 3 characters to search!", ShadowToast.getTextOfLatestToast());
        // The first clear empties the input and keeps the bar open; a second clear on empty input
        // closes the bar.
        main.binding.appBar.searchClear.performClick();
        assertEquals("", main.binding.appBar.searchInput.getText().toString());
        main.binding.appBar.searchClear.performClick();
        assertEquals(View.GONE, main.binding.appBar.searchBar.getVisibility());

        main.binding.appBar.searchOpen.performClick();
        main.binding.appBar.searchInput.setText("Love");
        main.binding.appBar.searchSubmit.performClick();
        // A query of three or more characters starts SearchActivity with the text under
        // SearchText.
        Intent intent = next(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Love", intent.getStringExtra("SearchText"));
    }

    @Test
    public void backClosesDrawerThenSearchBarThenAsksToRate() throws Exception {
        MainActivity main = openMain();
        // Back is handled in layers: an open drawer closes first, then an open search bar, and
        // only then does a dialog appear.
        main.binding.drawerLayout.openDrawer(Gravity.START);
        main.onBackPressed();
        assertFalse(main.binding.drawerLayout.isDrawerOpen(Gravity.START));
        main.binding.appBar.searchOpen.performClick();
        main.onBackPressed();
        assertEquals(View.GONE, main.binding.appBar.searchBar.getVisibility());
        main.onBackPressed();
        // With nothing saved under keyrated, the dialog asks for a rating; its negative button
        // says Rate and opens this package's store listing.
        assertEquals(List.of("Enjoying the app? Please rate us."), texts(latestDialogView(R.id.messageText)));
        assertEquals(List.of("Exit"), texts(latestDialogView(R.id.positiveButton)));
        assertEquals(List.of("Rate"), texts(latestDialogView(R.id.negativeButton)));
        latestDialogView(R.id.negativeButton).performClick();
        assertEquals("market://details?id=com.vidstar.videoeffects", next(main).getDataString());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitDialogAfterRatingLeavesToHomeScreen() throws Exception {
        MainActivity main = openMain();
        // Saving yes under keyrated marks the user as having rated, which switches the back dialog
        // to a plain exit question.
        new AdPreferences(main).sharedPreferences.edit().putString("keyrated", "yes").apply();
        main.onBackPressed();
        assertEquals(List.of("Do you want to exit?"), texts(latestDialogView(R.id.messageText)));
        // Here the negative button only dismisses the dialog and the app keeps running.
        latestDialogView(R.id.negativeButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second back brings the exit dialog up again to test the positive button.
        main.onBackPressed();
        SecurityManager system = System.getSecurityManager();
        // The replacement manager allows every permission check but turns System.exit into a
        // SecurityException, so the exit call returns control to the test instead of ending the
        // JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            latestDialogView(R.id.positiveButton).performClick();
            org.junit.Assert.fail("the app did not exit");
        } catch (SecurityException exit) {
            // The exit path starts the home screen before exiting, which shows up as the next
            // started intent carrying the home category.
            assertTrue(next(main).hasCategory(Intent.CATEGORY_HOME));
        } finally {
            // The previous manager is restored in finally, even when the assertion fails.
            System.setSecurityManager(system);
        }
    }

    @Test
    public void followDialogOpensProfile() throws Exception {
        MainActivity main = openMain();
        main.binding.appBar.instaFollow.performClick();
        // The follow button sends a deep link pinned to that app's package, and the dialog shows
        // the account name.
        latestDialogView(R.id.followButton).performClick();
        Intent intent = next(main);
        assertEquals("http://instagram.com/_u/example_studio", intent.getDataString());
        assertEquals(List.of("@example_studio"), texts(latestDialogView(R.id.instagramName)));
        assertEquals("com.instagram.android", intent.getPackage());
    }

    @Test
    public void emptyAnswerLeavesRefreshWorking() throws Exception {
        // A saved language that has no effects: the server answers with no data.
        ModelLanguages none = new ModelLanguages();
        none.setId("7");
        AdPreferences.setSelectedLanguages(new ArrayList<>(List.of(none)), RuntimeEnvironment.getApplication());
        // launch is used instead of openMain because openMain would wait for effects that this
        // language never gets.
        MainActivity main = launch();
        waitUntil("empty answer", () -> effects(main).binding.progressBar.getVisibility() == View.GONE);
        // After an empty answer, the pull must still start a new load.
        pull(effects(main).binding.swipeRefreshLayout);
        assertEquals(View.VISIBLE, effects(main).binding.progressBar.getVisibility());
    }

    @Test
    public void failedRequestThenRefreshLoadsEffects() throws Exception {
        // With the server stopped before launch, the first request fails; the screen must still
        // hide its progress bar and keep an empty list.
        ContentServer.stop();
        MainActivity main = launch();
        waitUntil("failed request", () -> effects(main).binding.progressBar.getVisibility() == View.GONE);
        assertTrue(effects(main).videos.isEmpty());
        // The server is started again before the pull so the refresh succeeds.
        ContentServer.start();
        pull(effects(main).binding.swipeRefreshLayout);
        waitUntil("effects", () -> effects(main).videos.size() > 0);
    }

    @Test
    @Config(qualifiers = "w411dp-h400dp")
    public void failedFurtherPageLoadsOnNextScroll() throws Exception {
        // On a short screen the grid asks for the third page only once scrolled to its end.
        MainActivity main = openMain();
        RecyclerView grid = effects(main).binding.videoRecyclerView;
        // 8 effects mark the second page as loaded.
        waitUntil("second page", () -> effects(main).videos.size() == 8);
        ContentServer.stop();
        try {
            // This scroll asks for the third page while the server is down, and run(500) gives
            // that request time to fail before finally starts the server again.
            grid.scrollBy(0, 10000);
            run(500);
        } finally {
            ContentServer.start();
        }
        waitUntil("collection tab", () -> {
            // The grid already sits at its end, so a plain scroll down would not move it;
            // scrolling up 100 pixels first makes the next scroll down reach the end again.
            grid.scrollBy(0, -100);
            grid.scrollBy(0, 10000);
            return main.binding.appBar.viewPager.getCurrentItem() == 1;
        });
        // All 9 effects arrive, so the failed page was asked for again and not skipped.
        assertEquals(9, effects(main).videos.size());
    }

    /** Opens the screen as the intent would, waits for its ad timer, then closes it: the timer ends with it. */
    static <T extends Activity> void timerEndsWithScreen(Class<T> type, Intent intent, Function<T, Timer> timer) {
        // setup takes the screen through create, start and resume before the timer field is
        // polled.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        waitUntil("ad timer", () -> timer.apply(screen.get()) != null);
        // Destroying the screen must cancel its timer; scheduling on a cancelled Timer throws
        // IllegalStateException, and that exception is how the test tells it was cancelled.
        screen.pause().stop().destroy();
        assertThrows(IllegalStateException.class, () -> timer.apply(screen.get()).schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }

    @Test
    public void adTimerEndsWithTheScreen() {
        // MainActivity's ad timer is the field named timer.
        timerEndsWithScreen(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), main -> main.timer);
    }
}
