package com.mobile.softwareupdate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.softwareupdate.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's launcher activity,
 * lets its 3 s start-button task run and prints the text that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This advances the main looper by 3 s of fake time, so the delayed task runs before the
        // view tree is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        print(splash.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown leaves out text inside hidden parents.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // The type is checked before the cast, so a plain view ends the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
