/*
 * Drives the search results screen and the category screen, each reached from the main screen's
 * search bar or category strip and loaded from the content server. search and category open the
 * screen and wait for a first non-empty list; submit sends a new query from inside the search
 * screen and waits for its answer. The tests cover results, paging, refresh, empty answers, no
 * network, a failed request and tapping a result. Tests that stop the server rely on the @After
 * hook to start it again.
 */
package com.ai.videoeffects;

import android.content.Intent;
import android.view.View;

import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.activities.SearchActivity;
import com.ai.videoeffects.activities.VideoPlayActivity;
import com.ai.videoeffects.activities.VideosByCateActivity;
import com.ai.videoeffects.model.EffectClass;

import org.junit.Test;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ContentServer;

import static com.ai.videoeffects.MainScreenTest.effects;
import static com.ai.videoeffects.MainScreenTest.names;
import static com.ai.videoeffects.MainScreenTest.next;
import static com.ai.videoeffects.MainScreenTest.noNetwork;
import static com.ai.videoeffects.MainScreenTest.openMain;
import static com.ai.videoeffects.MainScreenTest.pull;
import static com.ai.videoeffects.MainScreenTest.timerEndsWithScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search screen and the category screen, opened from the main screen. */
public class SearchScreensTest extends AppTest {

    /** Searches from the main screen's search bar and waits for the results. */
    static SearchActivity search(String text) throws Exception {
        MainActivity main = openMain();
        main.binding.appBar.searchOpen.performClick();
        main.binding.appBar.searchInput.setText(text);
        main.binding.appBar.searchSubmit.performClick();
        // follow gives the SearchActivity started by the submit click.
        SearchActivity search = (SearchActivity) follow(main);
        // Both conditions are waited on together, so callers get a finished and non-empty first
        // answer.
        waitUntil("results", () -> search.binding.progressBar.getVisibility() == View.GONE && !search.effects.isEmpty());
        return search;
    }

    /** Taps a category on the main screen and waits for its effects. */
    static VideosByCateActivity category(int position) throws Exception {
        MainActivity main = openMain();
        // position counts category cells from 0; 0 and 1 are different categories in the tests
        // below, with 1 being Birthday.
        effects(main).binding.categoryRecyclerView.getChildAt(position).performClick();
        VideosByCateActivity screen = (VideosByCateActivity) follow(main);
        waitUntil("category effects", () -> !screen.videoList.isEmpty());
        return screen;
    }

    @After
    public void serverUp() {
        // Runs after every test, so a test that stopped the server and failed early cannot leave
        // it stopped.
        ContentServer.start();
    }

    static void submit(SearchActivity search, String query) {
        // Passing true submits the query at once, as pressing the keyboard's search key would.
        search.binding.searchView.setQuery(query, true);
        // run(300) lets the submitted query get going before the progress bar is polled.
        run(300);
        waitUntil("answer", () -> search.binding.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void searchShowsResultsForText() throws Exception {
        SearchActivity search = search("art");
        assertEquals("art", search.binding.searchView.getQuery().toString());
        // art matches Heart Frame and Party Lights, in that order.
        assertEquals(List.of("Heart Frame", "Party Lights"), names(search.effects));
        assertTrue(texts(search.binding.recyclerView).contains("Party Lights"));
    }

    @Test
    public void newQueryShowsResultsAndLoadsMoreOnScroll() throws Exception {
        SearchActivity search = search("art");
        // The one-letter query a matches more than one page, so scrolling loads more until 6
        // effects are there; the distinct count then rules out a page added twice.
        submit(search, "a");
        waitUntil("next page", () -> {
            search.binding.recyclerView.scrollBy(0, 10000);
            return search.effects.size() == 6;
        });
        assertEquals(6, names(search.effects).stream().distinct().count());
    }

    @Test
    public void newQueryWithoutNetworkShowsToast() throws Exception {
        SearchActivity search = search("art");
        noNetwork(search);
        // Offline, the new query is refused with a toast and the earlier results stay as they
        // were.
        search.binding.searchView.setQuery("Love", true);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Heart Frame", "Party Lights"), names(search.effects));
    }

    @Test
    public void emptyAnswerShowsNoResultsAndRefreshStillWorks() throws Exception {
        SearchActivity search = search("art");
        submit(search, "zzz");
        // zzz matches nothing, so the no-results view shows and the list is empty.
        assertEquals(View.VISIBLE, search.binding.noResultView.getVisibility());
        assertTrue(search.effects.isEmpty());
        // After an empty answer a pull must still start a new load.
        pull(search.binding.swipeRefreshLayout);
        assertEquals(View.VISIBLE, search.binding.progressBar.getVisibility());
    }

    @Test
    public void swipeRefreshReloadsResults() throws Exception {
        SearchActivity search = search("art");
        pull(search.binding.swipeRefreshLayout);
        // The pull empties the list at once, before the 2 results come back.
        assertTrue(search.effects.isEmpty());
        waitUntil("reload", () -> search.effects.size() == 2);
    }

    @Test
    public void tappingResultOpensPlayerAndBackCloses() throws Exception {
        SearchActivity search = search("art");
        // Child 1 is Party Lights; the back button then finishes the search screen.
        search.binding.recyclerView.getChildAt(1).performClick();
        Intent intent = next(search);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Party Lights", ((EffectClass.EffectInfo) intent.getSerializableExtra("VideoEffect")).name);
        search.binding.backButton.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void categoryScreenShowsItsEffectsUnderItsName() throws Exception {
        VideosByCateActivity screen = category(1);
        assertEquals("Birthday", screen.binding.titleText.getText().toString());
        // Birthday holds exactly these three effects, in server order, with the progress bar
        // hidden.
        assertEquals(List.of("Birthday Cake", "Party Lights", "Balloon Wishes"), names(screen.videoList));
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
    }

    @Test
    public void categoryRefreshTapAndBack() throws Exception {
        VideosByCateActivity screen = category(0);
        pull(screen.binding.refreshLayout);
        // The refresh empties the list first, then the 3 effects return; child 2 of this category
        // is Sunset Memories.
        assertTrue(screen.videoList.isEmpty());
        waitUntil("reload", () -> screen.videoList.size() == 3);
        screen.binding.recyclerView.getChildAt(2).performClick();
        Intent intent = next(screen);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sunset Memories", ((EffectClass.EffectInfo) intent.getSerializableExtra("VideoEffect")).name);
        screen.binding.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyCategoryShowsNoResultsAndRefreshStillWorks() throws Exception {
        // The screen is started directly with id 99, a category the server has no effects for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosByCateActivity.class)
                .putExtra("CateID", "99").putExtra("CateName", "New");
        VideosByCateActivity screen = start(VideosByCateActivity.class, intent);
        waitUntil("answer", () -> screen.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.binding.noResultsView.getVisibility());
        pull(screen.binding.refreshLayout);
        assertEquals(View.VISIBLE, screen.binding.progressBar.getVisibility());
    }

    @Test
    public void failedCategoryRequestThenRefreshLoads() throws Exception {
        MainActivity main = openMain();
        // The server is stopped after the main screen has loaded, so only the category request
        // fails.
        ContentServer.stop();
        effects(main).binding.categoryRecyclerView.getChildAt(2).performClick();
        VideosByCateActivity screen = (VideosByCateActivity) follow(main);
        waitUntil("failed request", () -> screen.binding.progressBar.getVisibility() == View.GONE);
        assertTrue(screen.videoList.isEmpty());
        ContentServer.start();
        pull(screen.binding.refreshLayout);
        waitUntil("effects", () -> screen.videoList.size() == 3);
    }

    @Test
    public void adTimerEndsWithTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("SearchText", "art");
        // The search screen's timer field is refreshTimer.
        timerEndsWithScreen(SearchActivity.class, intent, search -> search.refreshTimer);
    }
}
