/*
 * Runs the only screen. Each activity instance creates one AIClass and asks for fine-location
 * permission. Every tap on the ask button passes the request text to DoAnalyze and shows the
 * returned string in the reply view.
 */
package com.belnofen.example.dwanigrahak;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The launcher screen: a typed request goes to one AIClass, and its answer is shown below.
 */
public class MainActivity extends Activity {

    private AIClass aiClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        aiClass = new AIClass(this);
        // The permission result is not awaited, so a lookup before it is granted gets null from
        // GPSTracker.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        final EditText request = findViewById(R.id.request);
        final TextView reply = findViewById(R.id.reply);
        findViewById(R.id.ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DoAnalyze runs synchronously on the UI thread, so the reply is already set when
                // onClick returns.
                reply.setText(aiClass.DoAnalyze(request.getText().toString()));
            }
        });
    }
}
