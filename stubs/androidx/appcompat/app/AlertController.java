// Stands in for appcompat's AlertController; only its parameter holder b (AlertParams), read by
// AlertDialog.Builder when the dialog is shown.
package androidx.appcompat.app;

public class AlertController {
    /**
     * Only title and message, unlike appcompat's AlertParams, which carries many more.
     */
    public static class b {
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
    }
}
