/*
 * Drives the share screen, the Instagram square screen and the saved-videos folder under
 * Robolectric, using real mp4 copies placed in external storage. place copies a clip into the
 * saved directory and registers its sizes and duration with the shadow metadata retriever, so any
 * screen reading the file sees the same 160x284, 2000 ms video. created and folder then open the
 * screen under test with the intent the app would use. After each click, next or follow gives the
 * intent that was started, and shared checks that a chooser wraps an ACTION_SEND carrying the
 * FileProvider uri. The square test checks the converted file's real dimensions with the ffprobe
 * command.
 */
package com.ai.videoeffects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ai.videoeffects.activities.FolderActivity;
import com.ai.videoeffects.activities.InstaSquareActivity;
import com.ai.videoeffects.activities.MainActivity;
import com.ai.videoeffects.activities.ShareVideoActivity;
import com.vidstar.videoeffects.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.google.android.exoplayer2.SimpleExoPlayer;

import static com.ai.videoeffects.MainScreenTest.next;
import static com.ai.videoeffects.MainScreenTest.timerEndsWithScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share screen, the Instagram square screen and the created-videos folder, on real mp4 files. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareFolderTest extends AppTest {

    /** A created video (a 160x284, 2 s clip) as it lands in the saved-videos folder, and what the device reads from it. */
    static File place(String name, String clip) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.saved_directory));
        // Creates the folder when it is missing; a false result, as when it already exists, is
        // ignored.
        dir.mkdirs();
        File file = new File(dir, name);
        // REPLACE_EXISTING keeps the copy from failing when that name is already in the folder.
        Files.copy(new File(clip).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The sizes are registered under the plain path and the duration under the DataSource
        // built from the file Uri. The shadow answers only a retriever whose source was set the
        // same way, so each entry serves just that form of lookup.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), 18, "160");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), 19, "284");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.fromFile(file)), 9, "2000");
        return file;
    }

    /**
     * Uses the default fireworks clip, which every test but the failed-conversion one relies on.
     */
    static File place(String name) throws Exception {
        return place(name, "stubs/server/media/fireworks.mp4");
    }

    /** The share screen as CreateVideoActivity opens it. */
    static ShareVideoActivity created(File video, int width, int height) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareVideoActivity.class);
        intent.putExtra("createdVideoPath", video.getAbsolutePath());
        intent.putExtra("VideoName", "Fireworks");
        // These extras, not the file's real size, decide portrait or landscape. The Instagram test
        // reuses one 160x284 file both ways by swapping them.
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        return start(ShareVideoActivity.class, intent);
    }

    /** The folder screen as the main drawer's "My Videos" item opens it, once its list is loaded. */
    static FolderActivity folder() {
        FolderActivity folder = start(FolderActivity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // The recycler is checked only after the loading view is gone; reading it earlier could
        // find an empty list.
        waitUntil("list", () -> folder.binding.loadingView.getVisibility() == View.GONE);
        return folder;
    }

    /** The intent inside a share chooser, after checking it carries the video as a FileProvider uri. */
    static Intent shared(Activity activity, File video) {
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected uri is the provider authority, an "external" root, the saved directory and
        // the file name. A video outside the saved folder, or a different provider path, fails
        // here.
        assertEquals("content://com.vidstar.videoeffects.provider/external/"
                + activity.getString(R.string.saved_directory) + "/" + video.getName(), uri.toString());
        return send;
    }

    /**
     * Makes the package look installed to the shadow package manager by answering a
     * launcher-intent query scoped to that package. Tests call it before pressing the button that
     * targets that app.
     */
    static void install(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info);
    }

    /**
     * Runs ffprobe from the PATH and reads the first video stream's width and height as one csv
     * line, e.g. "284,284". A missing ffprobe makes start() throw; no output makes readLine return
     * null, and split then throws.
     */
    static String[] probe(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height", "-of", "csv=p=0", file.getPath()).start();
        String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        p.waitFor();
        return line.split(",");
    }

    @Test
    public void folderListsVideosWithSizesAndOpensOneInFolderMode() throws Exception {
        File video = place("Video_1.mp4");
        FolderActivity folder = folder();
        assertTrue(texts(folder.binding.videoRecycler).toString(), texts(folder.binding.videoRecycler).contains("Video_1.mp4"));
        // "160 x 284" comes from the width and height registered in place, so the row text depends
        // on those metadata entries.
        assertTrue(texts(folder.binding.videoRecycler).contains("160 x 284"));
        assertEquals(View.GONE, folder.binding.emptyView.getVisibility());

        // Tapping the only row opens the share screen in folder mode, which the "folder" extra and
        // the visible delete button confirm below.
        folder.binding.videoRecycler.getChildAt(0).performClick();
        ShareVideoActivity share = (ShareVideoActivity) follow(folder);
        assertTrue(share.getIntent().getBooleanExtra("folder", false));
        assertEquals(video.getAbsolutePath(), share.videoPath);
        assertEquals(View.VISIBLE, share.binding.deleteButton.getVisibility());
        readsWhole((View) share.binding.backButton.getParent());
        readsWhole((View) share.binding.whatsappButton.getParent());
    }

    @Test
    public void shareScreenPlaysAndPauses() throws Exception {
        File video = place("Video_2.mp4");
        ShareVideoActivity share = created(video, 160, 284);
        assertEquals(View.GONE, share.binding.deleteButton.getVisibility());
        readsWhole((View) share.binding.backButton.getParent());
        readsWhole((View) share.binding.whatsappButton.getParent());
        SimpleExoPlayer player = (SimpleExoPlayer) share.player;
        assertEquals(Uri.parse(video.getAbsolutePath()), player.mediaUri());
        waitUntil("playing", () -> texts(share.binding.playerView).toString().contains("Playing"));

        // Each overlay tap toggles playback: the first shows the play icon and the second hides it
        // again, with o0() read after each tap.
        share.binding.playerOverlay.performClick();
        assertFalse(player.o0());
        assertEquals(View.VISIBLE, share.binding.playIcon.getVisibility());
        share.binding.playerOverlay.performClick();
        assertTrue(player.o0());
        assertEquals(View.GONE, share.binding.playIcon.getVisibility());
    }

    @Test
    public void whatsAppFacebookAndShareSendTheVideoThroughAChooser() throws Exception {
        File video = place("Video_3.mp4");
        install("com.whatsapp");
        ShareVideoActivity share = created(video, 160, 284);

        share.binding.whatsappButton.performClick();
        // Only WhatsApp, installed above, is named as the target package; the Facebook and generic
        // share intents leave the package unset.
        assertEquals("com.whatsapp", shared(share, video).getPackage());
        share.binding.facebookButton.performClick();
        assertNull(shared(share, video).getPackage());
        share.binding.shareButton.performClick();
        assertNull(shared(share, video).getPackage());
    }

    @Test
    public void instagramOpensSquareScreenForPortraitAndSharesOtherwise() throws Exception {
        File video = place("Video_4.mp4");
        install("com.instagram.android");
        ShareVideoActivity portrait = created(video, 160, 284);
        portrait.binding.instagramButton.performClick();
        Intent square = next(portrait);
        assertEquals(InstaSquareActivity.class.getName(), square.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), square.getStringExtra("VideoPath"));
        // The 2000 ms registered in place arrives as 2, so the duration is passed in whole
        // seconds.
        assertEquals(2, square.getIntExtra("videoDuration", 0));
        // Height is the 284 given to created, not a value read from the file.
        assertEquals(284, square.getIntExtra("Height", 0));

        // Swapping to 284x160 makes the same file count as landscape, so Instagram gets the
        // original video through a chooser instead of the square screen.
        ShareVideoActivity landscape = created(video, 284, 160);
        landscape.binding.instagramButton.performClick();
        assertEquals("com.instagram.android", shared(landscape, video).getPackage());
    }

    @Test
    public void homeAsksThenGoesBackToMain() throws Exception {
        ShareVideoActivity share = created(place("Video_5.mp4"), 160, 284);
        share.binding.homeButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Want to go home screen?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        Intent main = next(share);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void deleteInFolderModeAsksDeletesAndReturnsToFolder() throws Exception {
        File video = place("Video_6.mp4");
        FolderActivity folder = folder();
        folder.binding.videoRecycler.getChildAt(0).performClick();
        ShareVideoActivity share = (ShareVideoActivity) follow(folder);

        share.binding.deleteButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete your video?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        // Deleting removes the file, shows a toast and finishes the share screen, which restarts
        // the folder. Its reloaded list is empty because the only placed video is gone.
        assertFalse(video.exists());
        assertEquals("Video Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        FolderActivity again = (FolderActivity) follow(share);
        waitUntil("list", () -> again.binding.loadingView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.binding.emptyView.getVisibility());
        assertEquals(0, again.binding.videoRecycler.getChildCount());
    }

    @Test
    public void backClosesTheShareScreen() throws Exception {
        ShareVideoActivity share = created(place("Video_7.mp4"), 160, 284);
        share.binding.backButton.performClick();
        assertTrue(share.isFinishing());
    }

    /** The square screen the way the share screen's Instagram button opens it. */
    static InstaSquareActivity square(File video) throws Exception {
        install("com.instagram.android");
        ShareVideoActivity share = created(video, 160, 284);
        share.binding.instagramButton.performClick();
        return (InstaSquareActivity) follow(share);
    }

    @Test
    public void squareButtonConvertsWithFfmpegThenSharesToInstagram() throws Exception {
        File video = place("Video_8.mp4");
        InstaSquareActivity insta = square(video);
        SimpleExoPlayer player = (SimpleExoPlayer) insta.player;
        assertEquals(Uri.parse(video.getAbsolutePath()), player.mediaUri());

        insta.binding.instaSquareButton.performClick();
        assertEquals(View.VISIBLE, insta.binding.progressBar.getVisibility());
        assertEquals("Making square video...", insta.binding.statusText.getText().toString());
        // Neither back press nor the back button may close the screen while converting, so
        // isFinishing stays false here.
        insta.onBackPressed();
        insta.binding.backButton.performClick();
        assertFalse(insta.isFinishing());

        // One main-looper task at a time, so the bar is seen between ffmpeg's log lines and its end.
        int progress = 0;
        // Polls until converting clears, failing after 20 s. It sleeps 5 ms when the looper is
        // idle so background work can post, and keeps the highest progress seen, since the bar is
        // hidden once conversion ends.
        for (long end = System.currentTimeMillis() + 20000; insta.converting; ) {
            assertTrue("timed out converting", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            progress = Math.max(progress, insta.binding.progressBar.getProgress());
        }
        assertTrue(progress > 0);
        File squared = new File(insta.instaPath);
        // A 160x284 input becomes 284x284: the square side is the larger of the two dimensions.
        assertEquals("284,284", String.join(",", probe(squared)));
        assertEquals(View.GONE, insta.binding.progressBar.getVisibility());
        Intent send = shared(insta, squared);
        assertEquals("com.instagram.android", send.getPackage());

        // A second press must reuse the existing square file: converting stays false and the
        // modification time is unchanged.
        long made = squared.lastModified();
        insta.binding.instaSquareButton.performClick();
        assertFalse(insta.converting);
        shared(insta, squared);
        assertEquals(made, squared.lastModified());

        // The original-share button sends the unconverted video, still aimed at Instagram.
        insta.binding.originalShareButton.performClick();
        assertEquals("com.instagram.android", shared(insta, video).getPackage());
        touch(insta.binding.backButton);
        assertTrue(insta.isFinishing());
    }

    @Test
    public void failedConversionLeavesTheSquareScreenUsable() throws Exception {
        // A jpg is copied under an mp4 name and then overwritten with three bytes, so the
        // conversion gets unreadable input.
        File broken = place("Video_9.mp4", "stubs/device/media/Beach.jpg");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        InstaSquareActivity insta = square(broken);
        insta.binding.instaSquareButton.performClick();
        // converting is already set right after the click, before the failure is reported.
        assertTrue(insta.converting);
        waitUntil("failed conversion", () -> !insta.converting);
        assertEquals(View.GONE, insta.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, insta.binding.shareLayout.getVisibility());
        // After the failure, no square file is left behind and no intent is started, so nothing is
        // shared.
        assertFalse(new File(insta.instaPath).exists());
        assertNull(next(insta));
        insta.binding.backButton.performClick();
        assertTrue(insta.isFinishing());
    }

    @Test
    public void folderAndShareAdTimersEndWithTheirScreens() throws Exception {
        // The folder is opened with the same CLEAR_TOP intent as folder(), while the share screen
        // needs only the video path extra.
        timerEndsWithScreen(FolderActivity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), folder -> folder.adTimer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareVideoActivity.class)
                .putExtra("createdVideoPath", place("Video_10.mp4").getAbsolutePath());
        timerEndsWithScreen(ShareVideoActivity.class, intent, share -> share.adTimer);
    }
}
