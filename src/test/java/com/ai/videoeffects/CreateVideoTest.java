/*
 * Drives the create screen under Robolectric, starting it with the intent the gallery would build
 * for a two-slot effect whose zip is fetched from the local content server. galleryIntent stores
 * the zip in the app's files folder, unzips it when asked, and registers fake metadata for the
 * effect clip. The tests then press buttons and check the screen's fields. pick handles each
 * start-for-result round trip: it starts the requested screen, lets the test act in it, and
 * delivers its result back to the create screen as Android would. The pictures and tracks named
 * here are expected in the emulated DCIM/Camera and Music folders. The render tests also run the
 * external ffprobe tool, so it must be on the path.
 */
package com.ai.videoeffects;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ai.videoeffects.activities.AudioListActivity;
import com.ai.videoeffects.activities.CreateVideoActivity;
import com.ai.videoeffects.activities.GalleryAlbumActivity;
import com.ai.videoeffects.activities.ImageCropActivity;
import com.ai.videoeffects.activities.ShareVideoActivity;
import com.ai.videoeffects.activities.TextPickerActivity;
import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelCommandImages;
import com.google.gson.Gson;
import com.vidstar.videoeffects.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import app.util.AppUtils;
import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The create screen, opened as the gallery opens it for "Birthday Cake" (two picture slots, two
 * captions), with its music and text pickers.
 */
public class CreateVideoTest extends AppTest {

    /**
     * The Robolectric application; its files folder receives the downloaded zip and the unzipped
     * effect folder.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder where the tests expect Beach.jpg and Sky.jpg, the two pictures placed in the slots.
     */
    final File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    /**
     * Folder where the tests expect the Tune_A.mp3 and Tune_B.mp3 tracks.
     */
    final File music = new File(Environment.getExternalStorageDirectory(), "Music");

    /** Downloads the effect zip from the content server and, when asked, unzips it as the app does. */
    Intent galleryIntent(boolean unzip) throws Exception {
        // The effect record is built by hand with only the fields the create screen reads.
        EffectClass.EffectInfo effect = new EffectClass.EffectInfo();
        effect.name = "Birthday Cake";
        effect.fileName = "birthdaycake.zip";
        effect.downloadUrl = "http://127.0.0.1:" + ContentServer.PORT + "/effects/birthdaycake.zip";
        try (InputStream in = new URL(effect.downloadUrl).openStream()) {
            // REPLACE_EXISTING stops the copy from throwing FileAlreadyExistsException when a zip
            // is already in the shared files folder.
            Files.copy(in, new File(app.getFilesDir(), effect.fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // When unzip is false, the folder passed below does not exist; the missing-files test
        // depends on that.
        if (unzip) {
            assertTrue(AppUtils.unzip(app.getFilesDir() + "/", effect.fileName));
        }
        String folder = app.getFilesDir() + "/birthdaycake/";
        // Robolectric reads no media: the effect clip's length and size as ffprobe gives them.
        ShadowMediaMetadataRetriever.addMetadata(folder + "output_video.mp4", 9, "2000");
        ShadowMediaMetadataRetriever.addMetadata(folder + "output_video.mp4", 18, "160");
        ShadowMediaMetadataRetriever.addMetadata(folder + "output_video.mp4", 19, "284");
        // Two slots as width, height and picture path, 540x540 and 480x640. Gson writes them as a
        // JSON array whose entries carry a pathExtra field, which the replace test reads back.
        List<ModelCommandImages> images = Arrays.asList(new ModelCommandImages(540, 540, camera + "/Beach.jpg"),
                new ModelCommandImages(480, 640, camera + "/Sky.jpg"));
        // Same extras as the gallery sends: effect_Folder ends in a separator and
        // effect_download_path does not.
        return new Intent(app, CreateVideoActivity.class)
                .putExtra("ImageList", new Gson().toJson(images))
                .putExtra("VideoObject", effect)
                .putExtra("effect_Folder", folder)
                .putExtra("effect_download_path", app.getFilesDir() + "/birthdaycake");
    }

    CreateVideoActivity open() throws Exception {
        return start(CreateVideoActivity.class, galleryIntent(true));
    }

    /** Opens the screen the activity started for a result, lets the test act in it, and hands its result back. */
    <T extends Activity> void pick(CreateVideoActivity create, Class<T> type, Consumer<T> act) {
        // Takes the create screen's next start-for-result request and fails if it is for a
        // different screen. The same request intent is answered at the end, so the create screen
        // matches the result to its request.
        ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        // The picker starts with exactly the request intent, so it sees the extras the create
        // screen sent.
        T picker = start(type, request.intent);
        act.accept(picker);
        // Lets the picker's pending work proceed before checking that it has finished.
        run(300);
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and intent to the create screen's result handling.
        shadowOf(create).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Searches only the rows currently attached as children, and returns the first whose texts
     * include the exact string. If no row matches, it throws an AssertionError that names the
     * text.
     */
    static View rowWith(View list, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (texts(((ViewGroup) list).getChildAt(i)).contains(text)) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void playsTheEffectInALoopAndListsThePictures() throws Exception {
        CreateVideoActivity create = open();
        assertTrue(((SimpleExoPlayer) create.player).mediaUri().getPath().endsWith("/birthdaycake/output_video.mp4"));
        List<Integer> states = new ArrayList<>();
        // Records every playback state reported to the listener registered through x0.
        create.player.x0(new Player.EventListener() {
            @Override
            public void f(boolean playWhenReady, int state) {
                states.add(state);
            }
        });
        // In ExoPlayer, 4 is STATE_ENDED and 3 is STATE_READY. A READY after the first ENDED shows
        // the clip restarted by itself. For example, states 2, 3, 4, 3 pass, while 2, 3, 4 keep
        // waiting.
        waitUntil("the clip ends and plays again", () -> states.contains(4) && states.lastIndexOf(3) > states.indexOf(4));
        // "1" and "2" are the labels of the two picture slots.
        assertTrue(texts(create.binding.getRoot()).containsAll(Arrays.asList("Birthday Cake", "1", "2", "Music", "Text", "Create")));
        // Tapping the video pauses it, and the play icon reappears.
        create.binding.playToggle.performClick();
        assertEquals(View.VISIBLE, create.binding.playIcon.getVisibility());
    }

    @Test
    public void aPictureIsReplacedInTheGalleryOrCroppedAgain() throws Exception {
        CreateVideoActivity create = open();
        // Tapping the second picture's row opens a dialog with replace and crop buttons.
        rowWith(create.binding.imageRecyclerView, "2").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.replaceButton).performClick();
        Intent gallery = shadowOf(create).getNextStartedActivity();
        assertEquals(GalleryAlbumActivity.class.getName(), gallery.getComponent().getClassName());
        // ImagePos is the zero-based slot index, so the row labelled "2" gives 1.
        assertEquals(1, gallery.getIntExtra("ImagePos", -1));
        // The gallery receives the whole slot list, so it can keep the other slots while replacing
        // one.
        assertEquals(camera + "/Sky.jpg", new JSONArray(gallery.getStringExtra("ImageList")).getJSONObject(1).getString("pathExtra"));

        rowWith(create.binding.imageRecyclerView, "2").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cropButton).performClick();
        // Cropping is a start-for-result screen; its returned path replaces the path in slot 1.
        pick(create, ImageCropActivity.class, screen -> {
            assertEquals(camera + "/Sky.jpg", screen.getIntent().getStringExtra("ImagePath"));
            // 640 is the height given to the Sky.jpg slot in galleryIntent.
            assertEquals(640, screen.getIntent().getIntExtra("ImageHeight", 0));
            screen.binding.doneButton.performClick();
            // The crop screen finishes only after the cropped file is saved, so the test waits
            // instead of checking at once.
            waitUntil("crop saved", screen::isFinishing);
        });
        String cropped = create.imageList.get(1).getPathExtra();
        assertTrue(cropped.contains("ImageCrop") && new File(cropped).length() > 0);
    }

    @Test
    public void musicIsChosenAndCutInTheAudioList() throws Exception {
        CreateVideoActivity create = open();
        create.binding.musicButton.performClick();
        pick(create, AudioListActivity.class, list -> {
            // DURATION is in seconds: the 2000 ms clip length gives 2.
            assertEquals(2, list.getIntent().getIntExtra("DURATION", 0));
            waitUntil("audio listed", () -> list.audioAdapter != null);
            // Gives the shadow player Tune_A's length of 30168 ms, so pressing Play can prepare
            // it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music + "/Tune_A.mp3"), new ShadowMediaPlayer.MediaInfo(30168, 0));
            // The row is looked up again after Play, because the row's contents change once the
            // track plays.
            rowWith(list.binding.audioRecycler, "Tune_A.mp3").findViewById(R.id.playButton).performClick();
            assertTrue(list.mediaPlayer.isPlaying());
            rowWith(list.binding.audioRecycler, "Tune_A.mp3").findViewById(R.id.useButton).performClick();
            // Gives the trim dialog time to lay out; a start-time label wider than zero shows it
            // was measured.
            run(300);
            assertTrue(list.trimDialog.binding.startTimeText.getWidth() > 0);
            // Pressing Done without moving the handles keeps the default cut.
            list.trimDialog.binding.doneButton.performClick();
        });
        assertEquals(music + "/Tune_A.mp3", create.audioPath);
        // The cut comes back as strings from 0 to 2, the same length as the 2-second clip.
        assertEquals("0", create.audioStart);
        assertEquals("2", create.audioEnd);
        assertTrue(texts(create.binding.getRoot()).contains("Tune_A.mp3"));
    }

    @Test
    public void theAudioListShowsTracksAsLongAsTheVideoAndFiltersAsTheUserTypes() {
        // With a 31-second video only Tune_B is listed, and its row shows 0:45. Tune_A, about 30
        // seconds long, is left out.
        AudioListActivity list = start(AudioListActivity.class, new Intent(app, AudioListActivity.class).putExtra("DURATION", 31));
        waitUntil("audio listed", () -> list.audioAdapter != null);
        assertEquals(Arrays.asList("Tune_B.mp3", "Music  0:45", "Play"), texts(list.binding.audioRecycler));
        // A query that matches no track leaves no rows.
        list.binding.searchView.setQuery("nothing", false);
        assertEquals(0, list.binding.audioRecycler.getChildCount());
        // "TUNE" still finds Tune_B, so the filter ignores case.
        list.binding.searchView.setQuery("TUNE", false);
        assertEquals(Arrays.asList("Tune_B.mp3", "Music  0:45", "Play"), texts(list.binding.audioRecycler));
    }

    /** The music list for a 2-second effect, its two tracks known to the media player. */
    private AudioListActivity musicList() {
        // A 2-second video is shorter than both tracks, so both are listed.
        AudioListActivity list = start(AudioListActivity.class, new Intent(app, AudioListActivity.class).putExtra("DURATION", 2));
        waitUntil("audio listed", () -> list.audioAdapter != null);
        // Lengths of 30168 ms and 45000 ms are given to the shadow player, so either track can be
        // played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music + "/Tune_A.mp3"), new ShadowMediaPlayer.MediaInfo(30168, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music + "/Tune_B.mp3"), new ShadowMediaPlayer.MediaInfo(45000, 0));
        return list;
    }

    @Test
    public void afterASearchPlayAndUseActOnTheTrackInThePressedRow() {
        AudioListActivity list = musicList();
        // Tune_B is played before filtering. The filtered row must still show Pause and Use, so
        // the playing state follows the track, not the row's position.
        rowWith(list.binding.audioRecycler, "Tune_B.mp3").findViewById(R.id.playButton).performClick();
        list.binding.searchView.setQuery("_b", false);
        assertEquals(Arrays.asList("Tune_B.mp3", "Music  0:45", "Pause", "Use"), texts(list.binding.audioRecycler));
        list.binding.searchView.setQuery("tune", false);
        // After widening the filter, Tune_A's row is pressed. Checking selectedAudio shows the
        // press acted on the track shown in that row, not on the track at that index in the
        // earlier filtered list.
        rowWith(list.binding.audioRecycler, "Tune_A.mp3").findViewById(R.id.playButton).performClick();
        assertTrue(texts(rowWith(list.binding.audioRecycler, "Tune_A.mp3")).containsAll(Arrays.asList("Pause", "Use")));
        assertEquals("Tune_A.mp3", list.selectedAudio.getAudioName());
    }

    @Test
    public void theEffectsTextsAreEditedInTheTextPicker() throws Exception {
        CreateVideoActivity create = open();
        create.binding.textButton.performClick();
        pick(create, TextPickerActivity.class, picker -> {
            // The picker receives the effect's captions as a JSON array, in slot order.
            assertEquals("[\"Happy Birthday\",\"Many happy returns\"]", picker.getIntent().getStringExtra("TextArray"));
            ((EditText) rowWith(picker.binding.textRecyclerView, "Text 1").findViewById(R.id.textInput)).setText("Happy 30th, Sam!");
            picker.binding.doneButton.performClick();
        });
        // Comparing the JSON text checks both the order and that the second caption is unchanged.
        assertEquals("[\"Happy 30th, Sam!\",\"Many happy returns\"]", create.textArray.toString());
    }

    @Test
    public void createRendersTheVideoIntoTheSavedFolderAndOpensTheShareScreen() throws Exception {
        CreateVideoActivity create = open();
        create.binding.musicButton.performClick();
        // The music request is answered directly without opening the list. Start and end come as
        // strings, as the list returns them.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("audio_path", music + "/Tune_A.mp3").putExtra("audio_name", "Tune_A.mp3")
                        .putExtra("start_time", "3").putExtra("end_time", "5"));
        create.binding.doneButton.performClick();
        // Done starts the render behind a "Creating Video" progress dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Creating Video"));
        // The create screen finishes only after the render completes and the share screen starts.
        waitUntil("share screen", () -> create.isFinishing());
        assertEquals("(100%)", create.progressBinding.progressText.getText().toString());
        // follow gives the screen the create screen started.
        Activity share = follow(create);
        String path = share.getIntent().getStringExtra("createdVideoPath");
        // The video is saved under VideoStar on external storage, with an .mp4 name.
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/VideoStar/") && path.endsWith(".mp4"));
        // ffprobe finds both a video and an audio stream, so the chosen music was mixed into the
        // output.
        assertTrue(streams(path).contains("video") && streams(path).contains("audio"));
        assertEquals("Birthday Cake", share.getIntent().getStringExtra("VideoName"));
        // Width and height come from metadata keys 18 and 19 registered in galleryIntent.
        assertEquals(160, share.getIntent().getIntExtra("width", 0));
        assertEquals(284, share.getIntent().getIntExtra("height", 0));
        // The share screen plays the file that was just created.
        assertEquals(path, ((SimpleExoPlayer) ((ShareVideoActivity) share).player).mediaUri().getPath());
    }

    /** The kinds of the file's streams, as ffprobe lists them. */
    static String streams(String path) throws Exception {
        // Prints one codec_type per stream on its own line, such as "video" and "audio", and reads
        // standard output until ffprobe closes it. "-v error" keeps ffprobe's log to errors only.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", path).start();
        return new String(probe.getInputStream().readAllBytes());
    }

    @Test
    public void aFailedRenderIsToldAndTheScreenStaysUsable() throws Exception {
        CreateVideoActivity create = open();
        // Deleting Sky.jpg after the screen has opened leaves the render without its second
        // picture, which forces the failure path.
        new File(camera, "Sky.jpg").delete();
        create.binding.doneButton.performClick();
        waitUntil("render failed", () -> "Failed to create video!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress dialog is gone and the screen stays open.
        assertTrue(!create.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "VideoStar").listFiles();
        // listFiles returns null when the VideoStar folder was never created; either way, no video
        // may be left behind.
        assertEquals(0, saved == null ? 0 : saved.length);
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void anEffectFolderWithoutItsFilesIsToldInsteadOfCrashing() throws Exception {
        // The zip is downloaded but not unzipped, so the effect folder the intent names is
        // missing.
        CreateVideoActivity create = start(CreateVideoActivity.class, galleryIntent(false));
        assertEquals("Effect files are missing, please download the effect again", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
    }

    @Test
    public void playingAnotherTrackReleasesThePreviousPlayer() {
        AudioListActivity list = musicList();
        rowWith(list.binding.audioRecycler, "Tune_A.mp3").findViewById(R.id.playButton).performClick();
        // The first track's player is kept so its state can be checked after the second Play.
        MediaPlayer first = list.mediaPlayer;
        rowWith(list.binding.audioRecycler, "Tune_B.mp3").findViewById(R.id.playButton).performClick();
        assertTrue(list.mediaPlayer.isPlaying());
        // END is the shadow player's state after release, so the first player was released, not
        // just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void backAndDoneInTheTextPickerLeaveAHiddenKeyboardHidden() throws Exception {
        // The input method manager is used to check whether the soft keyboard shows after each way
        // of leaving the picker.
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        CreateVideoActivity create = open();
        create.binding.textButton.performClick();
        // Done and, below, Back are both tried, since each is a separate way to close the picker.
        pick(create, TextPickerActivity.class, picker -> picker.binding.doneButton.performClick());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        create.binding.textButton.performClick();
        pick(create, TextPickerActivity.class, picker -> picker.binding.backButton.performClick());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
