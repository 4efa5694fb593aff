package app.bill.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * A shared stateless instance. The button only dismisses its dialog.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
            h.j.b.d_2.d(dialogInterface, "dialogInterface");
            dialogInterface.dismiss();
    }
}
