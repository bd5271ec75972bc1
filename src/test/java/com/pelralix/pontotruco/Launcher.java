/*
 * Resolves the manifest's launcher intent, loads the activity class it names and builds that
 * activity from the same intent, so tests begin at the real entry screen.
 */
package com.pelralix.pontotruco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a tap on its icon does: the manifest's launcher intent, run by Robolectric. */
public final class Launcher {

    private Launcher() {
    }

    public static Activity start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() carries the activity through create, start and resume and makes its window
        // visible.
        return Robolectric.buildActivity(activity, launch).setup().get();
    }
}
