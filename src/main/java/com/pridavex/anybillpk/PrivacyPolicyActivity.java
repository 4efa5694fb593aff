/*
 * Shows the privacy policy screen by inflating its layout by hand and checking that the back
 * button exists before making that layout the content view. It then gives the button a
 * ClickListener built from this activity and the value 1.
 */
package com.pridavex.anybillpk;

import handlers.ClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

 public final class PrivacyPolicyActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);


            View rootView =
                    getLayoutInflater().inflate(R.layout.activity_privacy_policy, null, false
                    );
            // The inflated layout must contain the back button
            if ((ImageButton) rootView.findViewById(R.id.button_back) == null) {
                String resourceName = rootView.getResources().getResourceName(R.id.button_back);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            setContentView((LinearLayout) rootView);
            ImageButton imageButton2 = (ImageButton) findViewById(R.id.button_back);
            imageButton2.setOnClickListener(new ClickListener(this,
                    1
            ));

    }

}
