/*
 * Binds each PhoneAlbum to a row showing its cover, name and photo count, and passes taps back to
 * the host. The constructor casts the given Activity to GalleryAlbumActivity, so any other host
 * fails with a ClassCastException when the adapter is built.
 */
package com.ai.videoeffects.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.activities.GalleryAlbumActivity;
import com.ai.videoeffects.model.PhoneAlbum;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutGalleryAlbumsBinding;

import java.util.Vector;

/**
 * Album list of the gallery picker; a tap shows that album's photos and folds the list away.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {

    public Vector<PhoneAlbum> albums;
    public GalleryAlbumActivity activity;

    public AlbumAdapter(Vector<PhoneAlbum> albums, Activity activity) {
        this.albums = albums;
        this.activity = (GalleryAlbumActivity) activity;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_gallery_albums, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PhoneAlbum album = albums.get(position);
        // The cover goes through PhotoAdapter.show, so it is decoded at about 256 pixels like the
        // grid photos, and a null cover clears the image.
        PhotoAdapter.show(holder.binding.albumCover, album.getCoverUri());
        holder.binding.albumName.setText(album.getName());
        // The count is the size of the album's photo list, for example 12 photos gives "12
        // photos".
        holder.binding.photoCount.setText(album.getAlbumPhotos().size() + " photos");
        holder.itemView.setOnClickListener(v -> {
            // The lambda captures the album bound at this position. Its photos are shown first,
            // and then the album list is folded away.
            activity.showAlbum(album.getAlbumPhotos(), album.getName());
            activity.collapseAlbumList();
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutGalleryAlbumsBinding binding;

        public Holder(RowLayoutGalleryAlbumsBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
