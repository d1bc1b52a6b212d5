/*
 * Exercises the effect player opened from the main screen and the player opened from a push
 * notification: playback, saving, sharing, creating, going back and failed downloads. Helpers find
 * a view by its shown text, tap it or its nearest clickable parent, grant storage permission and
 * unpack the share chooser the app starts. Save tests check the file at the same path the app
 * computes for an effect name, so they look at real files on the test file system. Notification
 * tests hand a built message to the messaging service, read the intent from the notification it
 * posts and start the notification player with that intent.
 */
package com.ai.videoeffects;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ai.videoeffects.activities.GalleryAlbumActivity;
import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.activities.VideoNotificationActivity;
import com.ai.videoeffects.activities.VideoPlayActivity;
import com.ai.videoeffects.model.EffectClass;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.video.effects.utils.AdConfig;
import server.ContentServer;

import static com.ai.videoeffects.MainScreenTest.next;
import static com.ai.videoeffects.MainScreenTest.noNetwork;
import static com.ai.videoeffects.MainScreenTest.timerEndsWithScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The effect player (opened from an effect on the main screen) and the notification player. */
public class PlayerScreensTest extends AppTest {

    /** The first view under root showing the text. */
    static View view(View root, String text) {
        // The search goes depth first with children in order, so the first match in layout order
        // wins; it returns null when no view shows the text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    static void tap(Activity screen, String text) {
        View target = view(screen.getWindow().getDecorView(), text);
        // Text views inside a list cell usually have no listener of their own, so the loop climbs
        // to the parent that holds the click listener.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        assertTrue(target.performClick());
    }

    static MainActivity openMain() {
        // Starts MainActivity directly, skipping the splash screen, and waits until Rain Love is
        // drawn rather than reading the fragment's list.
        MainActivity main = start(MainActivity.class, null);
        waitUntil("effects", () -> view(main.getWindow().getDecorView(), "Rain Love") != null);
        return main;
    }

    static void grantStorage(Activity screen) {
        shadowOf(screen.getApplication()).grantPermissions(AdConfig.storagePermission);
    }

    /** The shared file's uri in a share chooser started by the screen. */
    static Intent shared(Activity screen) {
        // The screen must start a chooser wrapping an ACTION_SEND intent; the inner intent's
        // stream is a uri from the app's file provider authority and its text ends with the store
        // link.
        Intent chooser = next(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.vidstar.videoeffects.provider", uri.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(": http://play.google.com/store/apps/details?id=com.vidstar.videoeffects"));
        return send;
    }

    private VideoPlayActivity openEffect(String name) throws Exception {
        MainActivity main = openMain();
        tap(main, name);
        // follow gives the player started by the tap, and its title must match the tapped name.
        VideoPlayActivity screen = (VideoPlayActivity) follow(main);
        assertEquals(name, screen.binding.titleText.getText().toString());
        return screen;
    }

    static File saved(String name) {
        // This is the path the app saves to for that effect name, so exists and length reflect the
        // real saved file.
        return new File(AdConfig.getVideoPath(org.robolectric.RuntimeEnvironment.getApplication(), name));
    }

    @Test
    public void effectPlaysAndToggles() throws Exception {
        VideoPlayActivity screen = openEffect("Rain Love");
        assertTrue(screen.player.o0());
        screen.binding.playToggle.performClick();
        assertFalse(screen.player.o0());
        // After the toggle click the play icon shows again.
        assertEquals(View.VISIBLE, screen.binding.playIcon.getVisibility());
    }

    @Test
    public void saveAsksPermissionThenSavesTheEffectVideo() throws Exception {
        VideoPlayActivity screen = openEffect("Rain Love");
        screen.binding.saveButton.performClick();
        // The first save click only asks for permission, with READ_EXTERNAL_STORAGE first in the
        // request.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        grantStorage(screen);
        // The result handler is called directly with request code 1234 and both entries granted (0
        // is PERMISSION_GRANTED), as the system would call it after the permission dialog.
        screen.onRequestPermissionsResult(1234, AdConfig.storagePermission, new int[]{0, 0});
        waitUntil("saved", () -> "Video is saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved("Rain Love").length() > 0);
        assertEquals("Saved", screen.binding.saveText.getText().toString());
        // A second save is refused by a toast rather than downloading again.
        screen.binding.saveButton.performClick();
        assertEquals("Already saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedVideo() throws Exception {
        VideoPlayActivity screen = openEffect("Heart Frame");
        grantStorage(screen);
        // With permission already granted, share first saves the file and then opens the chooser;
        // run(500) lets the chooser start after the file appears.
        screen.binding.shareButton.performClick();
        waitUntil("saved", () -> saved("Heart Frame").exists());
        run(500);
        assertEquals("video/*", shared(screen).getType());
    }

    @Test
    public void createOpensGalleryWithImageSlots() throws Exception {
        VideoPlayActivity screen = openEffect("Birthday Cake");
        grantStorage(screen);
        screen.binding.createButton.performClick();
        waitUntil("gallery", () -> shadowOf(screen.getApplication()).peekNextStartedActivity() != null);
        Intent gallery = next(screen);
        assertEquals(GalleryAlbumActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("Birthday Cake", ((EffectClass.EffectInfo) gallery.getSerializableExtra("VideoObject")).name);
        assertTrue(gallery.getStringExtra("ImageList").contains("540"));
        String folder = gallery.getStringExtra("effect_download_path");
        // effect_Folder is the download path plus a trailing separator, and system_log.json must
        // already be in that folder when the gallery opens.
        assertEquals(folder + File.separator, gallery.getStringExtra("effect_Folder"));
        assertTrue(new File(folder, "system_log.json").exists());
    }

    @Test
    public void backClosesThePlayer() throws Exception {
        VideoPlayActivity screen = openEffect("Rain Love");
        screen.binding.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveWithoutNetworkSaysSo() throws Exception {
        VideoPlayActivity screen = openEffect("Rain Love");
        grantStorage(screen);
        // Offline, save shows a toast and never writes the file.
        noNetwork(screen);
        screen.binding.saveButton.performClick();
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertFalse(saved("Rain Love").exists());
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        VideoPlayActivity screen = openEffect("Rain Love");
        grantStorage(screen);
        // With the server down, the download fails with a toast and leaves no file; finally starts
        // the server again for later tests.
        ContentServer.stop();
        try {
            screen.binding.saveButton.performClick();
            waitUntil("failure", () -> "Failed to download!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ContentServer.start();
        }
        assertFalse(saved("Rain Love").exists());
    }

    /** A push message naming an effect, with its fields as the content server lists them. */
    private static RemoteMessage message(String base, String name) {
        Bundle data = new Bundle();
        // All urls point at the local content server, so base picks which effect's files are
        // downloaded; a base the server lacks, such as missing, makes the download fail.
        String url = "http://127.0.0.1:" + ContentServer.PORT + "/effects/" + base;
        data.putString("id", "5");
        data.putString("name", name);
        data.putString("videoUrl", url + ".mp4");
        data.putString("jsonUrl", url + "/system_log.json");
        data.putString("fileName", base + ".zip");
        data.putString("downloadUrl", url + ".zip");
        return new RemoteMessage(data);
    }

    /** Delivers the message as the messaging host does: the intent that a tap on its notification sends. */
    private static Intent notificationTap(String base, String name) {
        // Robolectric builds the service and the message is passed straight to onMessageReceived;
        // the first posted notification must have the effect name as title.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message(base, name));
        NotificationManager manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(name, posted.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent reads the intent held by the notification's PendingIntent, which is what
        // a tap on it would deliver.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    /** Delivers the message and taps the notification it posts. */
    private VideoNotificationActivity openNotification(String base, String name) {
        VideoNotificationActivity screen = start(VideoNotificationActivity.class, notificationTap(base, name));
        // Permission is granted right after start so save and create proceed without a request.
        grantStorage(screen);
        return screen;
    }

    @Test
    public void notificationSavesAndShares() {
        VideoNotificationActivity screen = openNotification("diwaliglow", "Diwali Glow");
        assertEquals("Diwali Glow", screen.binding.txtVideoTitle.getText().toString());
        assertTrue(screen.player.o0());
        screen.binding.btnSave.performClick();
        waitUntil("saved", () -> "Video is saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved("Diwali Glow").length() > 0);
        screen.binding.btnShare.performClick();
        assertEquals("video/*", shared(screen).getType());
    }

    @Test
    public void notificationCreatesAndGoesBackToMain() {
        VideoNotificationActivity screen = openNotification("fireworks", "Fireworks");
        // Create downloads the effect and opens the gallery with a folder that ends in the
        // effect's base name.
        screen.binding.progressCreateGroup.performClick();
        waitUntil("gallery", () -> shadowOf(screen.getApplication()).peekNextStartedActivity() != null);
        Intent gallery = next(screen);
        assertEquals(GalleryAlbumActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getStringExtra("ImageList").contains("640"));
        assertTrue(gallery.getStringExtra("effect_Folder").endsWith("fireworks" + File.separator));
        // Back starts MainActivity explicitly and finishes this screen.
        screen.binding.backButton.performClick();
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notificationFailedDownloadSaysSo() {
        VideoNotificationActivity screen = openNotification("missing", "Missing");
        screen.binding.btnSave.performClick();
        waitUntil("failure", () -> "Failed to download!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved("Missing").exists());
    }

    @Test
    public void playerAdTimersEndWithTheirScreens() throws Exception {
        MainActivity main = openMain();
        tap(main, "Rain Love");
        // The tap's intent is reused to build a fresh player; the effect player's field is
        // adTimer, the notification player's is timer.
        timerEndsWithScreen(VideoPlayActivity.class, next(main), screen -> screen.adTimer);
        timerEndsWithScreen(VideoNotificationActivity.class, notificationTap("fireworks", "Fireworks"), screen -> screen.timer);
    }
}
