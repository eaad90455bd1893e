/*
 * Tests Splash's config fetch: the parsed guides and saved unlocks, the try-again path when the
 * config server fails, and a missing network that makes no request at all. ConfigServer's failing
 * flag and request count drive and check the fetches, and AppFlow.idleUntil waits on the looper
 * until a fetch lands.
 */
package com.elvato.macrored;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.elvato.macrored.appActivities.Main;
import com.elvato.macrored.appActivities.Splash;
import com.elvato.macrored.oneRow.Item;
import com.elvato.macrored.utils.SP;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The failing flag persists outside a test, so it is cleared after each one; otherwise later
     * fetches would keep failing.
     */
    @After
    public void serverUp() {
        ConfigServer.setFailing(false);
    }

    @Test
    public void fetchesConfigAppliesSavedUnlocksAndOpensMain() {
        // Saved before Splash runs, so the fetch applies it and guide 5 loads unlocked.
        new SP(RuntimeEnvironment.getApplication()).setLocked(5, false);
        AppFlow.follow(AppFlow.startSplash(), Main.class);

        ArrayList<Item> guides = LINK.allJsonData.guides;
        assertEquals("Banner", "applovin", LINK.allJsonData.Banner);
        assertEquals(11, guides.size());
        for (int i = 0; i < guides.size(); i++)
            assertEquals("slot " + i, i == 3 || i == 7, guides.get(i).isNativeAd() && guides.get(i).getId() == -1);
        assertEquals(1, guides.get(0).getId());
        assertTrue(guides.get(2).isLocked());
        assertEquals(5, guides.get(5).getId());
        assertFalse("saved unlock applied", guides.get(5).isLocked());
        assertTrue(guides.get(9).isLocked());
    }

    @Test
    public void serverErrorShowsTryAgainAndTryAgainFetchesAnew() {
        ConfigServer.setFailing(true);
        ConfigServer.start();
        // Cleared so that the wait after try again ends only when a new fetch assigns the config.
        LINK.allJsonData = null;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        View tryAgain = splash.findViewById(R.id.try_again_button);
        AppFlow.idleUntil(() -> tryAgain.getVisibility() == View.VISIBLE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, splash.findViewById(R.id.animationView).getVisibility());

        int requests = ConfigServer.configRequests();
        ConfigServer.setFailing(false);
        tryAgain.performClick();
        AppFlow.idleUntil(() -> LINK.allJsonData != null);
        // Try again sends exactly one new request, after which Splash opens Main 700 ms later.
        assertEquals(requests + 1, ConfigServer.configRequests());
        AppFlow.advance(700);
        AppFlow.follow(splash, Main.class);
    }

    @Test
    public void noNetworkShowsTryAgainWithoutRequest() {
        ConfigServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // Set before Splash is built, so the check in its setup shows try again at once and sends
        // no request, even after 1000 ms.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        int requests = ConfigServer.configRequests();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.try_again_button).getVisibility());
        assertNotNull(ShadowDialog.getLatestDialog());
        AppFlow.advance(1000);
        assertEquals(requests, ConfigServer.configRequests());
    }
}
