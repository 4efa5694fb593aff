package app.bill.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pridavex.anybillpk.MainActivity;

// Opens the app's store page.
public final class RateAppListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            // The market: scheme needs an installed app that handles it. Without one,
            // startActivity throws ActivityNotFoundException and the dialog stays open.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.pridavex.anybillpk")));

            dialogInterface.dismiss();
    }
}
