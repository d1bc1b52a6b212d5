// Stands in for material's BottomSheetDialogFragment: a fragment shown
// in a dialog docked at the bottom of the screen.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class BottomSheetDialogFragment extends Fragment {
    /** Whether back / outside touch closes the sheet (mCancelable). */
    public boolean a0 = true;
    /** The dialog while shown (mDialog). */
    public Dialog d0;

    /** Creates the fragment's view and shows it in a bottom dialog. */
    public void show(FragmentManager manager, String tag) {
        // Unlike the library, which commits a fragment transaction and builds the dialog later,
        // this creates the view and shows the dialog before show returns.
        mTag = tag;
        View content = manager.attach(this, null);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(a0);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(di -> {
            d0 = null;
            manager.remove(this);
        });
        d0 = dialog;
        dialog.show();
    }

    /** dismiss. */
    public void j0() {
        if (d0 != null) {
            d0.dismiss();
        }
    }
}
