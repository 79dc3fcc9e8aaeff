/*
 * Cordova host activity that opens the configured launch page.
 */
package cn.talrevik.trademark;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * This class starts the app and loads its launch page from config.xml.
 */
public class MainActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first, so the web view exists before loadUrl.
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
