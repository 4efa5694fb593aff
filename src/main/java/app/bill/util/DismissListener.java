/*
 * Shared click listener that closes its dialog whichever button was pressed; one stateless
 * instance serves every dialog.
 */
package app.bill.util;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
