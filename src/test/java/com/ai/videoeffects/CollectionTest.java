/*
 * Drives the collection tab and ViewCollectionActivity against the content server, whose
 * collection holds three effects, with Heart Frame on page 0 and Party Lights on page 1. open taps
 * an item, follows to the pager and grants storage, and page reads a page's binding from its view
 * holder. The tests cover opening, pull-to-refresh, saving, sharing, Create, back and network
 * failures.
 */
package com.ai.videoeffects;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ai.videoeffects.activities.GalleryAlbumActivity;
import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.activities.ViewCollectionActivity;
import com.ai.videoeffects.model.EffectClass;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.databinding.bindings.RowLayoutCollectionVerticalViewpagerBinding;
import app.ui.fragments.CollectionFragment;
import app.video.effects.adapters.EffectListAdapter;
import app.video.effects.utils.AdConfig;
import server.ContentServer;

import static com.ai.videoeffects.PlayerScreensTest.grantStorage;
import static com.ai.videoeffects.MainScreenTest.next;
import static com.ai.videoeffects.MainScreenTest.noNetwork;
import static com.ai.videoeffects.MainScreenTest.pull;
import static com.ai.videoeffects.PlayerScreensTest.saved;
import static com.ai.videoeffects.PlayerScreensTest.shared;
import static com.ai.videoeffects.PlayerScreensTest.tap;
import static com.ai.videoeffects.PlayerScreensTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's collection tab and the collection pager it opens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionTest extends AppTest {

    private static CollectionFragment collectionTab(MainActivity main) {
        tap(main, "Collection");
        // Tab index 1 is the collection fragment; waiting for its three items means the server
        // response has been applied.
        CollectionFragment tab = (CollectionFragment) main.pagerAdapter.getItem(1);
        waitUntil("collection", () -> tab.items.size() == 3);
        return tab;
    }

    /** Opens the pager from the tapped collection item. */
    private static ViewCollectionActivity open(String name) throws Exception {
        MainActivity main = PlayerScreensTest.openMain();
        CollectionFragment tab = collectionTab(main);
        View item = view(tab.binding.mRoot, name);
        ((View) item.getParent()).performClick();
        // follow takes the started intent, so the pager is built with the extras the app put in
        // it.
        ViewCollectionActivity pager = (ViewCollectionActivity) follow(main);
        grantStorage(pager);
        return pager;
    }

    private static RowLayoutCollectionVerticalViewpagerBinding page(ViewCollectionActivity pager, int position) {
        // A missing holder makes this throw, so the page must be laid out; the cast assumes
        // EffectListAdapter's holders.
        return ((EffectListAdapter.Holder) pager.playerRecyclerView.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void tappedItemOpensThePagerPlayingIt() throws Exception {
        ViewCollectionActivity pager = open("Holi Colors");
        assertEquals(3, pager.effectList.size());
        assertEquals("Holi Colors", pager.effectList.get(pager.selectedPosition).name);
        // Playback is confirmed once playVideo has chosen the selected page. The source URI and
        // the PlayerView's parent then show it is that page's video, in that page's container.
        waitUntil("playing", () -> pager.playerRecyclerView.playPosition == pager.selectedPosition);
        assertTrue(pager.playerRecyclerView.player.mediaUri().toString().endsWith("holicolors.mp4"));
        assertEquals(page(pager, pager.selectedPosition).mediaContainer, pager.playerRecyclerView.playerView.getParent());
        readsWhole((View) page(pager, pager.selectedPosition).instaButton.getParent());
    }

    @Test
    public void pullDownReloadsTheTab() {
        MainActivity main = PlayerScreensTest.openMain();
        CollectionFragment tab = collectionTab(main);
        pull(tab.binding.swipeRefreshLayout);
        waitUntil("reloaded", () -> !tab.isRefreshing);
        assertEquals(3, tab.items.size());
        // The ids of the three reloaded items, each followed by a comma.
        assertEquals("2,4,6,", tab.idsBuilder.toString());
        // With the network off, a pull only shows a toast and keeps the three loaded items.
        noNetwork(main);
        pull(tab.binding.swipeRefreshLayout);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(3, tab.items.size());
    }

    @Test
    public void saveDownloadsTheVideoOnce() throws Exception {
        ViewCollectionActivity pager = open("Party Lights");
        page(pager, 1).saveButton.performClick();
        // The dialog closing marks the end of the download, and the saved file must then hold
        // data.
        waitUntil("saved", () -> !pager.progressDialog.isShowing());
        assertTrue(saved("Party Lights").length() > 0);
        // Lets the first save settle before the second tap, which must be refused as already
        // saved.
        run(500);
        page(pager, 1).saveButton.performClick();
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheVideoToTheChosenApp() throws Exception {
        ViewCollectionActivity pager = open("Heart Frame");
        page(pager, 0).shareButton.performClick();
        waitUntil("shared", () -> shadowOf(pager.getApplication()).peekNextStartedActivity() != null);
        // The plain share button names no package, leaving the choice to the system; the two app
        // buttons each target a single package.
        assertNull(shared(pager).getPackage());
        page(pager, 0).instaButton.performClick();
        assertEquals("com.instagram.android", shared(pager).getPackage());
        page(pager, 0).whatsappButton.performClick();
        assertEquals("com.whatsapp", shared(pager).getPackage());
    }

    @Test
    public void createOpensGalleryWithTheShownPagesImageSlots() throws Exception {
        ViewCollectionActivity pager = open("Heart Frame");
        pager.playerRecyclerView.scrollToPosition(1);
        page(pager, 1).createButton.performClick();
        // The first Create asks for storage permission. The request is answered under code 1234
        // with both permissions granted (0), so Create can go on.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(pager).getAction());
        pager.onRequestPermissionsResult(1234, AdConfig.storagePermission, new int[]{0, 0});
        waitUntil("gallery", () -> shadowOf(pager.getApplication()).peekNextStartedActivity() != null);
        Intent gallery = next(pager);
        assertEquals(GalleryAlbumActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("Party Lights", ((EffectClass.EffectInfo) gallery.getSerializableExtra("VideoObject")).name);
        // The slot count is taken from how many times 480 occurs in the ImageList string, three
        // for this effect.
        assertEquals(3, gallery.getStringExtra("ImageList").split("480").length - 1);
        // The file in the effect folder shows the effect's files are on disk before the gallery
        // opens.
        assertTrue(new File(gallery.getStringExtra("effect_Folder"), "system_log.json").exists());

        // Then Create on the first page asks for that page's effect's slots.
        page(pager, 0).createButton.performClick();
        pager.onRequestPermissionsResult(1234, AdConfig.storagePermission, new int[]{0, 0});
        waitUntil("gallery", () -> shadowOf(pager.getApplication()).peekNextStartedActivity() != null);
        gallery = next(pager);
        assertEquals("Heart Frame", ((EffectClass.EffectInfo) gallery.getSerializableExtra("VideoObject")).name);
        // Here slots are counted by opening braces, two for this effect.
        assertEquals(2, gallery.getStringExtra("ImageList").split("\\{").length - 1);
    }

    @Test
    public void backClosesThePager() throws Exception {
        ViewCollectionActivity pager = open("Heart Frame");
        pager.findViewById(com.vidstar.videoeffects.R.id.iv_back).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void saveWithoutNetworkSaysSo() throws Exception {
        ViewCollectionActivity pager = open("Heart Frame");
        noNetwork(pager);
        page(pager, 0).saveButton.performClick();
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        // Saving offline starts no screen.
        assertNull(next(pager));
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        ViewCollectionActivity pager = open("Heart Frame");
        // Stopping the server makes the download fail, and finally restarts it so later tests
        // still have it. No file may be left under the saved name.
        ContentServer.stop();
        try {
            page(pager, 0).saveButton.performClick();
            waitUntil("failure", () -> "Failed to download!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ContentServer.start();
        }
        assertFalse(saved("Heart Frame").exists());
    }
}
