/*
 * One shared listener that closes the dialog on any button; the index argument is never read.
 */
package app.bill.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
