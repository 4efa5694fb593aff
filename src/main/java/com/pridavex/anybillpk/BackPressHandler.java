package com.pridavex.anybillpk;

import android.content.Intent;

import com.pridavex.anybillpk.Utils.ApplicationContext;

/**
 * Back on the main screen leaves the app: the home screen comes to the front, as no activity is
 * handed in.
 */
public final class BackPressHandler {
    public static void handle() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationContext.Companion.getInstance().startActivity(home);
    }
}
