package app.bill.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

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
        try {
            // The market: scheme needs an installed app that handles it. Without one,
            // startActivity throws ActivityNotFoundException; a toast says so and the dialog closes.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.pridavex.anybillpk")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app store found", Toast.LENGTH_SHORT).show();
        }

            dialogInterface.dismiss();
    }
}
