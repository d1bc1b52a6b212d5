/*
 * Turns an inflated layout's root view into its generated binding object, and rejects views whose
 * tag does not match the layout they claim to be. The static table `layoutIds` is filled once at
 * class load and maps each layout resource id to an index from 1 to 33. `getDataBinder` uses that
 * index to pick a switch case. The case builds the binding only if the view's tag equals that
 * layout's expected string. Layout ids missing from the table give null, and the array overload
 * never builds a binding. `collectDependencies` hands the framework one further mapper taken from
 * the base adapters library.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.vidstar.videoeffects.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.bindings.ActivityAudioListBinding;
import app.databinding.bindings.ActivityCreateVideoBinding;
import app.databinding.bindings.ActivityCropImageBinding;
import app.databinding.bindings.ActivityFolderBinding;
import app.databinding.bindings.ActivityGalleryAlbumBinding;
import app.databinding.bindings.ActivityInstaCropBinding;
import app.databinding.bindings.ActivityMainBinding;
import app.databinding.bindings.ActivitySearchBinding;
import app.databinding.bindings.ActivityShareVideoBinding;
import app.databinding.bindings.ActivityTextPickerBinding;
import app.databinding.bindings.ActivityVideoPlayBinding;
import app.databinding.bindings.ActivityVideosByCategoryBinding;
import app.databinding.bindings.AppBarMainBinding;
import app.databinding.bindings.DialogCreatingVideoBinding;
import app.databinding.bindings.DialogExitBinding;
import app.databinding.bindings.DialogImageEditBinding;
import app.databinding.bindings.DialogLanguagesBinding;
import app.databinding.bindings.FragmentAudioCutBottomBinding;
import app.databinding.bindings.FragmentCollectionVideosBinding;
import app.databinding.bindings.FragmentEffectVideosBinding;
import app.databinding.bindings.InstaFollowDailogBinding;
import app.databinding.bindings.RowLayoutAudioListBinding;
import app.databinding.bindings.RowLayoutCategoryBinding;
import app.databinding.bindings.RowLayoutCollectionListBinding;
import app.databinding.bindings.RowLayoutCollectionVerticalViewpagerBinding;
import app.databinding.bindings.RowLayoutCreatedVideosBinding;
import app.databinding.bindings.RowLayoutGalleryAlbumsBinding;
import app.databinding.bindings.RowLayoutGalleryImagesBinding;
import app.databinding.bindings.RowLayoutGallerySelectedImagesBinding;
import app.databinding.bindings.RowLayoutImageSelectionBinding;
import app.databinding.bindings.RowLayoutLanguagesBinding;
import app.databinding.bindings.RowLayoutTextsBinding;
import app.databinding.bindings.RowLayoutVideoListBinding;

import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of `DataBinderMapper` with no instance fields. Every lookup goes through the shared
 * static `layoutIds` table, so any instance gives the same answers.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    // Maps each layout resource id to the index used to pick its binding class.
    public static final SparseIntArray layoutIds = new SparseIntArray(33);

    static {
        // Each index here must equal the case number in getDataBinder() that builds the matching binding.
        // Changing one side alone makes getDataBinder() compare against the wrong tag and throw, or fall to
        // the default branch and return null.
        layoutIds.put(R.layout.activity_audio_list, 1);
        // Indexes run 1 to 33 in the same order as the switch cases below, one index per layout.
        // No index is 0, because 0 is the value `SparseIntArray.get` returns for a missing key.
        layoutIds.put(R.layout.activity_create_video, 2);
        layoutIds.put(R.layout.activity_crop_image, 3);
        layoutIds.put(R.layout.activity_folder, 4);
        layoutIds.put(R.layout.activity_gallery_album, 5);
        layoutIds.put(R.layout.activity_insta_crop, 6);
        layoutIds.put(R.layout.activity_main, 7);
        layoutIds.put(R.layout.activity_search, 8);
        layoutIds.put(R.layout.activity_share_video, 9);
        layoutIds.put(R.layout.activity_text_picker, 10);
        layoutIds.put(R.layout.activity_video_play, 11);
        layoutIds.put(R.layout.activity_videos_by_category, 12);
        // `app_bar_main` is bound through its own index and tag check in the same way as the
        // activity, dialog and row layouts around it.
        layoutIds.put(R.layout.app_bar_main, 13);
        layoutIds.put(R.layout.dialog_creating_video, 14);
        layoutIds.put(R.layout.dialog_exit, 15);
        layoutIds.put(R.layout.dialog_image_edit, 16);
        layoutIds.put(R.layout.dialog_languages, 17);
        layoutIds.put(R.layout.fragment_audio_cut_bottom, 18);
        layoutIds.put(R.layout.fragment_collection_videos, 19);
        layoutIds.put(R.layout.fragment_effect_videos, 20);
        layoutIds.put(R.layout.insta_follow_dailog, 21);
        layoutIds.put(R.layout.row_layout_audio_list, 22);
        layoutIds.put(R.layout.row_layout_category, 23);
        layoutIds.put(R.layout.row_layout_collection_list, 24);
        layoutIds.put(R.layout.row_layout_collection_vertical_viewpager, 25);
        layoutIds.put(R.layout.row_layout_created_videos, 26);
        layoutIds.put(R.layout.row_layout_gallery_albums, 27);
        layoutIds.put(R.layout.row_layout_gallery_images, 28);
        layoutIds.put(R.layout.row_layout_gallery_selected_images, 29);
        layoutIds.put(R.layout.row_layout_image_selection, 30);
        layoutIds.put(R.layout.row_layout_languages, 31);
        layoutIds.put(R.layout.row_layout_texts, 32);
        // This is the 33rd entry, which matches the initial capacity of 33 given to the
        // `SparseIntArray`. Adding a layout here also needs a new case 34 in `getDataBinder()`.
        layoutIds.put(R.layout.row_layout_video_list, 33);
    }

    /**
     * Returns a one-element list holding a new DataBinderMapperImpl. A fresh list and instance are built on
     * every call.
     */
    @Override // DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Sized for exactly the single dependency added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        // A new instance each call. The list holds only this base adapters mapper and nothing from
        // the app's own packages.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Callers receive a mutable `ArrayList`. Changing it does not affect later calls, since
        // each call builds its own list.
        return arrayList;
    }

    /**
     * Builds the binding for a single root view. It first turns the layout id into a table index,
     * then checks the view's tag against the string expected for that index. There are three
     * outcomes: null for an unknown layout, an exception for a missing or wrong tag, or a new
     * binding object.
     */
    @Override // DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dVar, View view, int i2) {
        // `SparseIntArray.get` returns 0 when the key is absent. An id not put in the static block
        // therefore yields 0 here instead of throwing.
        int i3 = layoutIds.get(i2);
        // Example: a layout resource id not present in the table gives `i3 = 0`, so the method
        // returns null before the view is even looked at.
        if (i3 <= 0) {
            return null;
        }
        // The tag is read only after the layout is known to be mapped. An untagged view for an
        // unmapped layout still returns null instead of throwing.
        Object tag = view.getTag();
        // A null tag fails with a plain `RuntimeException`. A wrong non-null tag fails further
        // down with an `IllegalArgumentException`.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares against one fixed string. The `equals` call is made on the literal,
        // so a tag that is not a String simply fails the comparison and reaches the throw.
        switch (i3) {
            case 1:
                // Example: for `R.layout.activity_audio_list` the table gives 1. A view tagged
                // exactly `layout/activity_audio_list_0` gets an `ActivityAudioListBinding`. Any
                // other tag, even one naming a different mapped layout, throws.
                if ("layout/activity_audio_list_0".equals(tag)) {
                    return new ActivityAudioListBinding(dVar, view);
                }
                // The message names the layout that was expected and appends the tag that was
                // actually received, so the error shows what the view carried.
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_audio_list is invalid. Received: ", tag));
            case 2:
                if ("layout/activity_create_video_0".equals(tag)) {
                    return new ActivityCreateVideoBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_create_video is invalid. Received: ", tag));
            case 3:
                if ("layout/activity_crop_image_0".equals(tag)) {
                    return new ActivityCropImageBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_crop_image is invalid. Received: ", tag));
            case 4:
                if ("layout/activity_folder_0".equals(tag)) {
                    return new ActivityFolderBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_folder is invalid. Received: ", tag));
            case 5:
                if ("layout/activity_gallery_album_0".equals(tag)) {
                    return new ActivityGalleryAlbumBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_gallery_album is invalid. Received: ", tag));
            case 6:
                if ("layout/activity_insta_crop_0".equals(tag)) {
                    return new ActivityInstaCropBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_insta_crop is invalid. Received: ", tag));
            // Same pattern for index 7. The tag must be exactly `layout/activity_main_0`, and the
            // binding is built with the same component and view passed in.
            case 7:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_main is invalid. Received: ", tag));
            case 8:
                if ("layout/activity_search_0".equals(tag)) {
                    return new ActivitySearchBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_search is invalid. Received: ", tag));
            case 9:
                if ("layout/activity_share_video_0".equals(tag)) {
                    return new ActivityShareVideoBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_share_video is invalid. Received: ", tag));
            case 10:
                if ("layout/activity_text_picker_0".equals(tag)) {
                    return new ActivityTextPickerBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_text_picker is invalid. Received: ", tag));
            case 11:
                if ("layout/activity_video_play_0".equals(tag)) {
                    return new ActivityVideoPlayBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_video_play is invalid. Received: ", tag));
            case 12:
                if ("layout/activity_videos_by_category_0".equals(tag)) {
                    return new ActivityVideosByCategoryBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for activity_videos_by_category is invalid. Received: ", tag));
            // Index 13 accepts only the `app_bar_main` tag. A view from this layout cannot be
            // bound as an activity layout, or the other way round.
            case 13:
                if ("layout/app_bar_main_0".equals(tag)) {
                    return new AppBarMainBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for app_bar_main is invalid. Received: ", tag));
            case 14:
                if ("layout/dialog_creating_video_0".equals(tag)) {
                    return new DialogCreatingVideoBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_creating_video is invalid. Received: ", tag));
            case 15:
                if ("layout/dialog_exit_0".equals(tag)) {
                    return new DialogExitBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_exit is invalid. Received: ", tag));
            case 16:
                if ("layout/dialog_image_edit_0".equals(tag)) {
                    return new DialogImageEditBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_image_edit is invalid. Received: ", tag));
            case 17:
                if ("layout/dialog_languages_0".equals(tag)) {
                    return new DialogLanguagesBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for dialog_languages is invalid. Received: ", tag));
            case 18:
                if ("layout/fragment_audio_cut_bottom_0".equals(tag)) {
                    return new FragmentAudioCutBottomBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_audio_cut_bottom is invalid. Received: ", tag));
            case 19:
                if ("layout/fragment_collection_videos_0".equals(tag)) {
                    return new FragmentCollectionVideosBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_collection_videos is invalid. Received: ", tag));
            case 20:
                if ("layout/fragment_effect_videos_0".equals(tag)) {
                    return new FragmentEffectVideosBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for fragment_effect_videos is invalid. Received: ", tag));
            // The tag literal, the layout name in the message and the binding class all use the
            // spelling `dailog`. If that layout's tag changed, this literal would have to change
            // with it.
            case 21:
                if ("layout/insta_follow_dailog_0".equals(tag)) {
                    return new InstaFollowDailogBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for insta_follow_dailog is invalid. Received: ", tag));
            case 22:
                if ("layout/row_layout_audio_list_0".equals(tag)) {
                    return new RowLayoutAudioListBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_audio_list is invalid. Received: ", tag));
            case 23:
                if ("layout/row_layout_category_0".equals(tag)) {
                    return new RowLayoutCategoryBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_category is invalid. Received: ", tag));
            case 24:
                if ("layout/row_layout_collection_list_0".equals(tag)) {
                    return new RowLayoutCollectionListBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_collection_list is invalid. Received: ", tag));
            // This is the longest tag literal in the switch. It must match character for
            // character, with no prefix or case-insensitive matching.
            case 25:
                if ("layout/row_layout_collection_vertical_viewpager_0".equals(tag)) {
                    return new RowLayoutCollectionVerticalViewpagerBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_collection_vertical_viewpager is invalid. Received: ", tag));
            case 26:
                if ("layout/row_layout_created_videos_0".equals(tag)) {
                    return new RowLayoutCreatedVideosBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_created_videos is invalid. Received: ", tag));
            case 27:
                if ("layout/row_layout_gallery_albums_0".equals(tag)) {
                    return new RowLayoutGalleryAlbumsBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_gallery_albums is invalid. Received: ", tag));
            case 28:
                if ("layout/row_layout_gallery_images_0".equals(tag)) {
                    return new RowLayoutGalleryImagesBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_gallery_images is invalid. Received: ", tag));
            case 29:
                if ("layout/row_layout_gallery_selected_images_0".equals(tag)) {
                    return new RowLayoutGallerySelectedImagesBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_gallery_selected_images is invalid. Received: ", tag));
            case 30:
                if ("layout/row_layout_image_selection_0".equals(tag)) {
                    return new RowLayoutImageSelectionBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_image_selection is invalid. Received: ", tag));
            case 31:
                if ("layout/row_layout_languages_0".equals(tag)) {
                    return new RowLayoutLanguagesBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_languages is invalid. Received: ", tag));
            case 32:
                if ("layout/row_layout_texts_0".equals(tag)) {
                    return new RowLayoutTextsBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_texts is invalid. Received: ", tag));
            // The last case, index 33. It matches the highest value put into `layoutIds`, so every
            // index in the table has a case.
            case 33:
                if ("layout/row_layout_video_list_0".equals(tag)) {
                    return new RowLayoutVideoListBinding(dVar, view);
                }
                throw new IllegalArgumentException(StringUtil.concat("The tag for row_layout_video_list is invalid. Received: ", tag));
            // Reached only if the table holds a positive index with no case here. With the current
            // entries from 1 to 33 every index has a case.
            default:
                // Returning null here treats such an index like an unknown layout instead of
                // raising an error.
                return null;
        }
    }

    /**
     * Overload for layouts that inflate to several root views. It examines only the first element
     * of the array, and never constructs a binding on any path.
     */
    @Override // DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dVar, View[] viewArr, int i2) {
        // No layout here binds multiple root views; only the tag check applies.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i2) <= 0 || viewArr[0].getTag() != null) {
            // Null comes back for a null or empty array, for an unmapped layout id, and also when
            // the first view does carry a tag. The conditions are checked left to right, so
            // `viewArr[0]` is read only once the array is known to be non-empty.
            return null;
        }
        // Thrown only for a mapped layout whose first root view has no tag. Views after the first
        // are never inspected.
        throw new RuntimeException("view must have a tag");
    }
}
