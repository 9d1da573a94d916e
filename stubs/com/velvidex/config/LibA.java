// Stand-in for the A-version module com.velvidex.config.LibA (another app; MainActivity.doEnterA loads it by reflection).
// It only records the hand-over, for a run or a test to read.
package com.velvidex.config;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;

public class LibA {
    public static HashMap<String, String> initParams;
    public static Activity enteredFrom;

    public LibA() {
    }

    public void init(Application app, HashMap<String, String> params) {
        initParams = params;
    }

    public void enterA(Activity activity) {
        enteredFrom = activity;
    }
}
