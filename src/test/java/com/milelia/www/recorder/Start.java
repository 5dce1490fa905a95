/*
 * Starts the app under Robolectric against a local RecordServer and prints the launcher screen's
 * visible text. NetConfig.host is pointed at the server before any screen is built, so the
 * screen's requests go there. The launcher activity is found through the package manager's launch
 * intent, built with setup(), and its view tree is walked depth first.
 */
package com.milelia.www.recorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milelia.www.recorder.net.NetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.RecordServer;

/**
 * Starts the app in its host, Robolectric (README: the start command): the server stand-in, then
 * the manifest's launcher screen, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        RecordServer server = new RecordServer();
        server.start(0);
        NetConfig.host = server.url();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and making it visible, so the
        // layout exists before it is printed.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Recorder started: " + screen.getSimpleName() + ", server at " + server.url());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Only a TextView's own visibility is checked, so text inside a hidden parent is still
     * printed. A TextView is never descended into, and views that are neither a TextView nor a
     * ViewGroup print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
