// Stands in for Glide's RequestBuilder: into(view) reads the picture (file path, File, Uri or http(s) URL) on a background
// thread, decodes it and sets the bitmap on the main looper, unless the view was given a newer load meanwhile.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {
    private static final Map<ImageView, RequestBuilder> latest = new WeakHashMap<>();
    private final Context context;
    private final Object model;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public void into(ImageView view) {
        latest.put(view, this);
        // One new thread per load; Glide uses its own executor pools.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = open()) {
                // Decodes at full size with no memory or disk cache, where Glide downsamples to
                // the view's size and caches.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // an unreadable picture leaves the view as it is
            }
            Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null && latest.get(view) == this) view.setImageBitmap(result);
            });
        }, "glide-load").start();
    }

    private InputStream open() throws Exception {
        if (model instanceof File) return new FileInputStream((File) model);
        String text = String.valueOf(model);
        if (text.startsWith("http://") || text.startsWith("https://")) return new URL(text).openStream();
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(text);
        if (uri.getScheme() == null) return new FileInputStream(text);
        return context.getContentResolver().openInputStream(uri);
    }
}
