/*
 * Tests the gallery picker and the crop screen with native graphics, so real pictures are decoded
 * and cropped files are encoded. Effects come from the local content server's effect list. gallery
 * builds the picker's intent from the image-slot sizes in the effect's JSON. slowZip points an
 * effect's download at a one-connection socket server that stops halfway until a latch is
 * released, so tests can press Next or Done while the download is still running. Every screen
 * built is recorded in opened and destroyed after the test. next polls the application's queue of
 * started screens, because screens start the next one only after background work.
 */
package com.ai.videoeffects;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.ai.videoeffects.activities.CreateVideoActivity;
import com.ai.videoeffects.activities.GalleryAlbumActivity;
import com.ai.videoeffects.activities.ImageCropActivity;
import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelCommandImages;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture picker and the cropping screen on the create path, with the device's pictures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryCropTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the controller of every screen built, including those built outside open, so
     * closeScreens can destroy them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens, so they drop their listeners on the shared downloader. */
    @After
    public void closeScreens() {
        // Each screen is paused, stopped and destroyed in lifecycle order.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        // Lets the screen's posted work proceed before the test uses it.
        run(300);
        return screen.get();
    }

    /** The effect as the content server lists it. */
    private static EffectClass.EffectInfo effect(String name) throws Exception {
        // The list is fetched again on each call, so an effect whose URL slowZip changed is not
        // reused; the cancel test depends on this for its second visit.
        String url = "http://127.0.0.1:" + ContentServer.PORT + "/api/effects?ids=0";
        // Returns the first effect whose name matches exactly; otherwise the AssertionError
        // carries the name that was looked for.
        for (EffectClass.EffectInfo e : new Gson().fromJson(read(url), EffectClass.class).data) {
            if (e.name.equals(name)) return e;
        }
        throw new AssertionError(name);
    }

    private static String read(String url) throws Exception {
        return new String(bytes(url));
    }

    private static byte[] bytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Points the effect's zip at a server that sends its first half and holds the rest until released. */
    private static void slowZip(EffectClass.EffectInfo effect, CountDownLatch release) throws Exception {
        // The whole zip is read from the real server first, so the stalling server can send the
        // exact same bytes.
        byte[] zip = bytes(effect.downloadUrl);
        // Port 0 lets the system pick a free port. The effect's URL is rewritten to it, so
        // anything that reads downloadUrl afterwards reaches this server.
        ServerSocket server = new ServerSocket(0);
        effect.downloadUrl = "http://127.0.0.1:" + server.getLocalPort() + "/" + effect.fileName;
        new Thread(() -> {
            // The server accepts one connection, and try-with-resources closes it and the socket
            // afterwards, so only one download attempt is answered.
            try (server; Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                // Reads up to 4096 bytes of the request and ignores them before replying.
                socket.getInputStream().read(new byte[4096]);
                // The full Content-Length lets the client compute a percentage while only half the
                // body has arrived.
                out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + zip.length + "\r\n\r\n").getBytes());
                // Splits the zip at length / 2. For a 1001-byte zip, 500 bytes go now and 501
                // after the release.
                out.write(zip, 0, zip.length / 2);
                out.flush();
                // Blocks this thread until the test counts the latch down.
                release.await();
                out.write(zip, zip.length / 2, zip.length - zip.length / 2);
            } catch (Exception ignored) {
            }
        }).start();
    }

    /** Opens the picker with the intent VideoPlayActivity's create action sends (slots from system_log.json). */
    /** The picker with half the effect's zip downloaded and Next pressed: its download dialog shows. */
    private GalleryAlbumActivity nextWhileZipDownloads(EffectClass.EffectInfo effect, CountDownLatch release) throws Exception {
        // slowZip must run before gallery, so the picker reads the rewritten URL and its download
        // stalls halfway.
        slowZip(effect, release);
        GalleryAlbumActivity gallery = gallery(effect);
        // A zip file that is no longer empty shows the first half has been written.
        waitUntil("half the zip", () -> new File(app.getFilesDir(), effect.fileName).length() > 0);
        run(300);
        gallery.binding.nextButton.performClick();
        // Pressing Next while the zip is incomplete shows a progress dialog instead of opening the
        // next screen.
        waitUntil("download dialog", () -> gallery.progressDialog != null && gallery.progressDialog.isShowing());
        return gallery;
    }

    private GalleryAlbumActivity gallery(EffectClass.EffectInfo effect) throws Exception {
        // One slot per entry in the effect JSON's images array, using its w and h. A null path
        // means no picture has been chosen yet.
        ArrayList<ModelCommandImages> slots = new ArrayList<>();
        JSONArray images = new JSONObject(read(effect.jsonUrl)).getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            slots.add(new ModelCommandImages(images.getJSONObject(i).getInt("w"), images.getJSONObject(i).getInt("h"), null));
        }
        // The folder is the zip name without ".zip"; for example heartframe.zip gives the
        // heartframe folder the tests check.
        File folder = new File(app.getFilesDir(), effect.fileName.replace(".zip", ""));
        Intent intent = new Intent(app, GalleryAlbumActivity.class);
        intent.putExtra("VideoObject", effect);
        intent.putExtra("ImageList", new Gson().toJson(slots));
        intent.putExtra("effect_Folder", folder.getAbsolutePath() + File.separator);
        intent.putExtra("effect_download_path", folder.getAbsolutePath());
        GalleryAlbumActivity gallery = open(GalleryAlbumActivity.class, intent);
        // The loading spinner disappears once the albums have been read.
        waitUntil("albums", () -> gallery.binding.loadingProgress.getVisibility() == View.GONE);
        return gallery;
    }

    private static void tap(View list, int position) {
        ((android.view.ViewGroup) list).getChildAt(position).performClick();
    }

    private static List<ModelCommandImages> slots(Intent intent) {
        // A TypeToken keeps the generic type List<ModelCommandImages>, which Gson cannot read from
        // a plain class object.
        return new Gson().fromJson(intent.getStringExtra("ImageList"), new TypeToken<List<ModelCommandImages>>() {
        }.getType());
    }

    /** The next screen the app started. */
    private Intent next(Class<?> type) {
        // The one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        // Each poll takes one entry from the application's queue, so screens started from any
        // activity are seen.
        waitUntil(type.getSimpleName(), () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void albumsListAllAlbumsFirstAndSwitchesToAnAlbumsPhotos() throws Exception {
        GalleryAlbumActivity gallery = gallery(effect("Heart Frame"));
        assertEquals("All Albums", gallery.binding.albumNameText.getText().toString());
        // All Albums shows all three pictures: Beach, Sky and Forest.
        assertEquals(3, gallery.binding.photosRecyclerView.getChildCount());

        gallery.binding.albumSelectorLayout.performClick();
        assertEquals(View.VISIBLE, gallery.binding.albumListLayout.getVisibility());
        assertEquals(View.GONE, gallery.binding.photoListLayout.getVisibility());
        List<String> albums = texts(gallery.binding.albumsRecyclerView);
        assertEquals("All Albums", albums.get(0));
        // Each album row shows its name followed by its picture count.
        assertTrue(albums.toString(), albums.containsAll(List.of("Camera", "2 photos", "Nature", "1 photos")));

        // Each row gives two texts, so halving the index of "Nature" gives its row. For example,
        // with texts All Albums, 3 photos, Camera, 2 photos, Nature, 1 photos, 4 / 2 gives row 2.
        tap(gallery.binding.albumsRecyclerView, albums.indexOf("Nature") / 2);
        assertEquals(View.VISIBLE, gallery.binding.photoListLayout.getVisibility());
        assertEquals(View.GONE, gallery.binding.albumListLayout.getVisibility());
        assertEquals("Nature", gallery.binding.albumNameText.getText().toString());
        assertEquals(1, gallery.binding.photosRecyclerView.getChildCount());
        assertTrue(gallery.photos.get(0).getPhotoUrl().endsWith("Pictures/Nature/Forest.jpg"));
    }

    @Test
    public void tappedPhotosFillTheSlotsInOrderAndAStripTapChangesASlot() throws Exception {
        GalleryAlbumActivity gallery = gallery(effect("Party Lights"));
        tap(gallery.binding.photosRecyclerView, 0);
        tap(gallery.binding.photosRecyclerView, 1);
        assertEquals(gallery.photos.get(0).getPhotoUrl(), gallery.imageList.get(0).getPathExtra());
        assertEquals(gallery.photos.get(1).getPhotoUrl(), gallery.imageList.get(1).getPathExtra());
        // Only the empty third slot still shows its number in the strip.
        assertEquals(List.of("3"), texts(gallery.binding.selectedImagesRecyclerView));

        // Tapping strip slot 0 makes it the target of the next photo tap.
        tap(gallery.binding.selectedImagesRecyclerView, 0);
        tap(gallery.binding.photosRecyclerView, 2);
        assertEquals(gallery.photos.get(2).getPhotoUrl(), gallery.imageList.get(0).getPathExtra());
        assertEquals(gallery.photos.get(1).getPhotoUrl(), gallery.imageList.get(1).getPathExtra());
        // Refilling slot 0 does not move on to fill the empty slot 2.
        assertEquals(null, gallery.imageList.get(2).getPathExtra());
    }

    @Test
    public void nextWithTheZipThereUnzipsItAndOpensTheCreateScreen() throws Exception {
        EffectClass.EffectInfo effect = effect("Heart Frame");
        // Files.copy without REPLACE_EXISTING throws if the zip is already present.
        try (InputStream in = new URL(effect.downloadUrl).openStream()) {
            java.nio.file.Files.copy(in, new File(app.getFilesDir(), effect.fileName).toPath());
        }
        GalleryAlbumActivity gallery = gallery(effect);
        // With no pictures picked and the zip already present, Next goes straight to the create
        // screen without cropping.
        gallery.binding.nextButton.performClick();
        Intent create = next(CreateVideoActivity.class);
        assertTrue(new File(app.getFilesDir(), "heartframe/output_video.mp4").exists());
        assertEquals(effect.name, ((EffectClass.EffectInfo) create.getSerializableExtra("VideoObject")).name);
        assertEquals(2, slots(create).size());
        assertEquals(new File(app.getFilesDir(), "heartframe").getAbsolutePath(), create.getStringExtra("effect_download_path"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void pickedPicturesAreCroppedInTurnThenTheCreateScreenOpens() throws Exception {
        GalleryAlbumActivity gallery = gallery(effect("Heart Frame"));
        tap(gallery.binding.photosRecyclerView, 0);
        tap(gallery.binding.photosRecyclerView, 1);
        gallery.binding.nextButton.performClick();
        // Once pictures are picked, Next opens the crop screen first.
        Intent cropIntent = next(ImageCropActivity.class);
        assertEquals(gallery.photos.get(1).getPhotoUrl(), slots(cropIntent).get(1).getPathExtra());

        ImageCropActivity crop = open(ImageCropActivity.class, cropIntent);
        waitUntil("picture loaded", () -> crop.binding.doneButton.getVisibility() == View.VISIBLE);
        assertEquals("Crop Image (1/2)", crop.binding.titleText.getText().toString());
        android.graphics.Rect window = crop.binding.cropImageView.crop;
        // The first slot is 480 by 640, so the crop window must keep a 3:4 shape, within 0.02.
        assertEquals(480 / 640f, window.width() / (float) window.height(), 0.02);

        // The full-image tab shows the picture as one sticker in the slot's shape over a blurred
        // copy. The test returns to the crop tab before pressing Done.
        crop.binding.fullImageTab.performClick();
        run(500);
        assertEquals(View.VISIBLE, crop.binding.fullImageLayout.getVisibility());
        assertEquals(1, crop.binding.stickerView.stickers.size());
        assertEquals(480 / 640f, crop.binding.stickerView.stickerWidth / (float) crop.binding.stickerView.stickerHeight, 0.02);
        assertNotNull(crop.binding.blurImageView.getDrawable());
        crop.binding.cropTab.performClick();

        crop.binding.doneButton.performClick();
        // Done moves to the second picture within the same screen instead of starting a new one.
        waitUntil("second picture", () -> crop.binding.titleText.getText().toString().equals("Crop Image (2/2)"));
        waitUntil("picture loaded", () -> crop.binding.doneButton.getVisibility() == View.VISIBLE);
        window = crop.binding.cropImageView.crop;
        // The second slot is square, so the window's shape changes to 1:1.
        assertEquals(1f, window.width() / (float) window.height(), 0.02);
        crop.binding.doneButton.performClick();

        List<ModelCommandImages> cropped = slots(next(CreateVideoActivity.class));
        assertNotEquals(cropped.get(0).getPathExtra(), cropped.get(1).getPathExtra());
        for (ModelCommandImages slot : cropped) {
            // Cropped files are written to the cache folder. inJustDecodeBounds reads only the
            // header, which is enough to check they are JPEG files.
            assertTrue(slot.getPathExtra(), slot.getPathExtra().startsWith(app.getCacheDir().getPath()));
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(slot.getPathExtra(), o);
            assertEquals("image/jpeg", o.outMimeType);
        }
        // The zip was downloaded and unzipped while the pictures were being cropped.
        assertTrue(new File(app.getFilesDir(), "heartframe/system_log.json").exists());
    }

    @Test
    public void nextWhileTheZipDownloadsShowsItsProgressThenOpensTheCreateScreen() throws Exception {
        EffectClass.EffectInfo effect = effect("Rain Love");
        CountDownLatch release = new CountDownLatch(1);
        GalleryAlbumActivity gallery = nextWhileZipDownloads(effect, release);
        List<String> dialog = texts(gallery.progressDialog.getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("Downloading Effect"));
        // With half the body sent, the progress must be strictly between 0 and 100, and the dialog
        // shows that same value.
        assertTrue(dialog.toString(), gallery.progressBar.getProgress() > 0 && gallery.progressBar.getProgress() < 100);
        assertTrue(dialog.toString(), dialog.contains("(" + gallery.progressBar.getProgress() + "%)"));

        // Releasing the rest lets the download finish, after which the zip is unzipped and the
        // create screen opens.
        release.countDown();
        Intent create = next(CreateVideoActivity.class);
        assertTrue(new File(app.getFilesDir(), "rainlove/output_video.mp4").exists());
        // Rain Love has a single slot.
        assertEquals(1, slots(create).size());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void cancellingTheDownloadClosesThePickerButNotTheNextVisit() throws Exception {
        EffectClass.EffectInfo effect = effect("Birthday Cake");
        CountDownLatch release = new CountDownLatch(1);
        GalleryAlbumActivity gallery = nextWhileZipDownloads(effect, release);
        gallery.progressDialog.findViewById(com.vidstar.videoeffects.R.id.cancelButton).performClick();
        // The latch is released after the cancel, so the server thread does not stay blocked.
        release.countDown();
        run(500);
        assertTrue(gallery.isFinishing());
        // Cancelling deletes the partly downloaded zip and starts no screen.
        assertTrue(!new File(app.getFilesDir(), effect.fileName).exists());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // A fresh effect with its real URL; the new picker is not closed by the earlier cancel.
        GalleryAlbumActivity again = gallery(effect("Birthday Cake"));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void anEmptyPictureStoreShowsNoImagesFound() throws Exception {
        for (String f : new String[]{"DCIM/Camera/Beach.jpg", "DCIM/Camera/Sky.jpg", "Pictures/Nature/Forest.jpg"}) {
            // Each deletion is asserted, so a picture already missing makes the test fail.
            assertTrue(new File(Environment.getExternalStorageDirectory(), f).delete());
        }
        GalleryAlbumActivity gallery = gallery(effect("Heart Frame"));
        assertEquals(View.VISIBLE, gallery.binding.emptyView.getVisibility());
        assertEquals("No images found", gallery.binding.emptyView.getText().toString());
        assertEquals(0, gallery.binding.photosRecyclerView.getChildCount());
        gallery.binding.albumSelectorLayout.performClick();
        // With no albums, the album selector does not open the album list.
        assertEquals(View.GONE, gallery.binding.albumListLayout.getVisibility());
    }

    @Test
    public void singleModeReturnsTheCroppedPicturesPath() throws Exception {
        // Single mode: only one path and a 100 by 50 target are given, so there is one picture and
        // the result must have a 2:1 shape.
        Intent intent = new Intent(app, ImageCropActivity.class);
        intent.putExtra("ImagePath", new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/Beach.jpg").getPath());
        intent.putExtra("ImageWidth", 100);
        intent.putExtra("ImageHeight", 50);
        ImageCropActivity crop = open(ImageCropActivity.class, intent);
        assertEquals("Crop Image (1/1)", crop.binding.titleText.getText().toString());
        crop.binding.doneButton.performClick();
        waitUntil("result", crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("ImagePath"), o);
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(2f, o.outWidth / (float) o.outHeight, 0.05);
    }

    @Test
    public void croppingWhileTheZipDownloadsShowsTheDownloadThenTheCreateScreen() throws Exception {
        EffectClass.EffectInfo effect = effect("Rain Love");
        CountDownLatch release = new CountDownLatch(1);
        // The zip stalls halfway and one picture is picked, so Done on the crop screen runs while
        // the download is still running.
        slowZip(effect, release);
        GalleryAlbumActivity gallery = gallery(effect);
        tap(gallery.binding.photosRecyclerView, 0);
        gallery.binding.nextButton.performClick();
        ImageCropActivity crop = open(ImageCropActivity.class, next(ImageCropActivity.class));
        waitUntil("picture loaded", () -> crop.binding.doneButton.getVisibility() == View.VISIBLE);
        crop.binding.doneButton.performClick();
        waitUntil("download dialog", () -> crop.progressDialog != null && crop.progressDialog.isShowing());
        assertTrue(texts(crop.progressDialog.getWindow().getDecorView()).contains("Downloading Effect"));

        release.countDown();
        List<ModelCommandImages> cropped = slots(next(CreateVideoActivity.class));
        assertTrue(cropped.get(0).getPathExtra().startsWith(app.getCacheDir().getPath()));
        assertTrue(new File(app.getFilesDir(), "rainlove/output_video.mp4").exists());
    }

    @Test
    public void fullImageTabTappedBeforeThePictureLoadsShowsThePicture() throws Exception {
        GalleryAlbumActivity gallery = gallery(effect("Heart Frame"));
        tap(gallery.binding.photosRecyclerView, 0);
        tap(gallery.binding.photosRecyclerView, 1);
        gallery.binding.nextButton.performClick();
        // visible() is left out, so the full-image tab is tapped before the screen is shown and
        // the picture is loaded.
        ActivityController<ImageCropActivity> screen = Robolectric.buildActivity(ImageCropActivity.class, next(ImageCropActivity.class)).create().start().resume();
        opened.add(screen);
        ImageCropActivity crop = screen.get();
        crop.binding.fullImageTab.performClick();
        screen.visible();
        run(500);
        assertEquals(1, crop.binding.stickerView.stickers.size());
        // The sticker's spinner is hidden once the picture has loaded.
        assertEquals(View.GONE, crop.binding.stickerProgress.getVisibility());
    }
}
