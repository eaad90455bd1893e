package com.elvato.macrored;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvato.macrored.appActivities.Main;
import com.elvato.macrored.appActivities.Splash;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

/** Drives the app as its users do: Splash against the stand-in config server, then screen by screen. */
public final class AppFlow {
    private AppFlow() {
    }

    /** Starts Splash and waits until the config has been fetched and Main's start is due. */
    public static Splash startSplash() {
        ConfigServer.start();
        Object before = LINK.allJsonData;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idleUntil(() -> LINK.allJsonData != before);
        advance(700);
        return splash;
    }

    public static Main startMain() {
        return follow(startSplash(), Main.class);
    }

    /** How many ads the stand-in SDK that logs under tag has shown. */
    public static long adsShown(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith("showing")).count();
    }

    /** Opens the activity that `from` started last, after checking it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from, intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts a user sees under view, one per line. */
    public static String visibleTexts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}
