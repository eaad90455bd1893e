/*
 * Runs the app outside a test suite: a JUnit run of one Robolectric test that goes from Splash to
 * Main and prints what the user sees on screen and in the latest dialog, if one is showing.
 */
package com.elvato.macrored;

import com.elvato.macrored.appActivities.Main;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app: Splash (which starts the config server stand-in through AppFlow) in Robolectric until Main is up. */
public class RunApp {
    public static void main(String[] args) {
        // Set before JUnitCore starts the Robolectric runner, which reads it to pick its android
        // jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Failure traces are printed first, and the exit code is 0 only if the run succeeded.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() {
            Main main = AppFlow.follow(AppFlow.startSplash(), Main.class);
            // 2500 ms lets Main's cover pass so its content and first dialog are printed.
            AppFlow.advance(2500);
            System.out.println("screen: " + main.getClass().getName());
            System.out.print(AppFlow.visibleTexts(main.getWindow().getDecorView()));
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                System.out.println("dialog:");
                System.out.print(AppFlow.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            }
        }
    }
}
