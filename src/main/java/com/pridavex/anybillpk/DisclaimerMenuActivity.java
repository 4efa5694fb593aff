/*
 * Builds the disclaimer screen: after setting its layout, it fills the text view with the
 * disclaimer string resource and gives the back button a ClickListener built from this activity
 * and DEFAULT_VALUE.
 */
package com.pridavex.anybillpk;

import handlers.ClickListener;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

 public final class DisclaimerMenuActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override//called when this activity is made.
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);//from parent class as well

        // The layout must be set before the findViewById calls below, or they find no views to
        // cast.
        setContentView(R.layout.activity_disclaimer_menu);

        TextView textView = (TextView) findViewById(R.id.tv_disclaimer);
        textView.setText(getString(R.string.disclaimer_message));//fetches from strings

        ImageButton imageButton = (ImageButton) findViewById(R.id.button_back);
        imageButton.setOnClickListener(new ClickListener(this,
                DEFAULT_VALUE
        ));
    }
}
