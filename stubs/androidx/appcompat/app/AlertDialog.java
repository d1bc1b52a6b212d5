// Stands in for appcompat's AlertDialog: its Builder collects title, message and two buttons and
// shows a framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        /** Title (f) and message (h). */
        public final AlertController.b a = new AlertController.b();
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** setPositiveButton. */
        public Builder c(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /** setNegativeButton. */
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        /** show. */
        public android.app.AlertDialog d() {
            return builder.setTitle(a.f).setMessage(a.h).show();
        }
    }
}
