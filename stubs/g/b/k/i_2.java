// Stands in for appcompat's AlertDialog (short name i_2): its Builder (a) collects title,
// message and two buttons and shows a framework AlertDialog.
package g.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class i_2 {
    public static class a {
        /** Title (f) and message (h). */
        public final AlertController.b a = new AlertController.b();
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** setPositiveButton. */
        public a c(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /** setNegativeButton. */
        public a b(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        /** show. */
        public AlertDialog d() {
            return builder.setTitle(a.f).setMessage(a.h).show();
        }
    }
}
