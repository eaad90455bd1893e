/*
 * Robolectric tests that check the ad classes against the network strings set in the config.
 * configured runs the splash flow to fill LINK.allJsonData and then points all four ad formats at
 * one network. The listeners add one word per callback to events, so each assertion checks the
 * order of callbacks as text such as "failed done ". After each show, AppFlow.advance is called
 * before events are read.
 */
package com.elvato.macrored;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elvato.macrored.ads.Ad_Banners;
import com.elvato.macrored.ads.Ad_Fulls;
import com.elvato.macrored.ads.Ad_Reward;
import com.elvato.macrored.appActivities.Gender;
import com.elvato.macrored.appActivities.OS;
import com.elvato.macrored.utils.AllJsonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each ad format goes to the network that the config names. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit makes a new instance for each test, so events starts empty; inside a test it is
     * cleared with setLength(0) between steps.
     */
    private final StringBuilder events = new StringBuilder();

    /**
     * The config is changed after the splash has filled it, so the network chosen here replaces
     * whatever was loaded. The returned blank Activity is the host that Ad_Reward and Ad_Fulls
     * need.
     */
    private Activity configured(String network) {
        shadowOf(AppFlow.startSplash()).getNextStartedActivity();
        AllJsonData config = LINK.allJsonData;
        // The chained assignment gives banner, interstitial, native and rewarded the same network
        // string.
        config.Banner = config.Interstitial = config.Native = config.Rewarded = network;
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Ad_Reward reward(Activity activity) {
        Ad_Reward reward = new Ad_Reward(activity, activity);
        reward.setRewardedListener(new Ad_Reward.RewardedListener() {
            @Override
            public void onAdClosed() {
                events.append("closed ");
            }

            @Override
            public void onRewardedCompleted() {
                events.append("completed ");
            }

            @Override
            public void onRewardedFailed() {
                events.append("failed ");
            }
        });
        return reward;
    }

    private Ad_Fulls inter(Activity activity) {
        Ad_Fulls fulls = new Ad_Fulls(activity, activity);
        // OnInterListener has one method, so a lambda is enough; each call adds "done ".
        fulls.setOnInterListener(() -> events.append("done "));
        return fulls;
    }

    @Test
    public void screenShowsBannerAndNativeOfTheNamedNetworkAndMovesOnAfterInterstitial() {
        // The same screen checks run once for each of the three networks.
        for (String network : new String[]{LINK.startapp, LINK.facebook, LINK.applovin}) {
            configured(network);
            OS os = Robolectric.buildActivity(OS.class).setup().get();
            AppFlow.advance(2000);
            View banner = ((ViewGroup) os.findViewById(R.id.bannerAd)).getChildAt(0);
            assertTrue(network, os.findViewById(R.id.bannerContainer).isShown());
            // With the banner container visible, the scv view must still have a nonzero height.
            assertTrue(network, os.findViewById(R.id.scv).getHeight() > 0);
            // The network string is also used as the SDK package segment, so the banner view's
            // class must come from that network's package.
            assertTrue(network, banner.getClass().getName().startsWith("com." + network));
            assertTrue(network, AppFlow.visibleTexts(banner).toLowerCase().contains(network + " banner"));
            assertTrue(network, AppFlow.visibleTexts(os.findViewById(R.id.nativeLayout)).toLowerCase().contains(network + " native ad"));
            // Clicking the android view and advancing must end on Gender, which shows that the
            // interstitial flow moves on for every network.
            os.findViewById(R.id.android).performClick();
            AppFlow.advance(2000);
            AppFlow.follow(os, Gender.class);
        }
    }

    @Test
    public void eachNetworksRewardedAdCompletes() {
        // AppLovin runs with max both true and false; Facebook and Start.io run only with max
        // true.
        String[][] cases = {{LINK.applovin, "true"}, {LINK.applovin, "false"}, {LINK.facebook, "true"}, {LINK.startapp, "true"}};
        for (String[] c : cases) {
            Activity activity = configured(c[0]);
            LINK.allJsonData.max = Boolean.valueOf(c[1]);
            Ad_Reward reward = reward(activity);
            reward.loadRewarded();
            AppFlow.advance(1);
            // Cleared after the load, so only events from the show are checked.
            events.setLength(0);
            reward.showRewarded();
            AppFlow.advance(1);
            // startsWith lets a "closed " that follows the completion still pass.
            assertTrue(c[0] + " max " + c[1] + ": " + events, events.toString().startsWith("completed "));
            // After a completed reward, rewardedState must be back to 0.
            assertEquals(0, reward.rewardedState);
        }
    }

    @Test
    public void unknownNetworkShowsNothingAndMovesOn() {
        // "other" matches none of the network constants, so every switch falls through to its
        // default case.
        Activity activity = configured("other");
        Ad_Reward reward = reward(activity);
        reward.loadRewarded();
        reward.showRewarded();
        Ad_Fulls fulls = inter(activity);
        fulls.loadInter();
        fulls.showInterstitial();
        AppFlow.advance(1);
        // The exact string fixes the order of events: the reward's failure comes first, then one
        // interstitial done, with nothing else.
        assertEquals("failed done ", events.toString());
        Activity os = Robolectric.buildActivity(OS.class).setup().get();
        new Ad_Banners(os, os).loadBanner();
        // The banner slot must stay empty for the unknown network.
        assertEquals(0, ((ViewGroup) os.findViewById(R.id.bannerAd)).getChildCount());
    }

    @Test
    public void showWithNothingLoadedFailsAndInterstitialListenerFiresOncePerShow() {
        for (String network : new String[]{LINK.applovin, LINK.facebook, LINK.startapp}) {
            Activity activity = configured(network);
            LINK.allJsonData.max = true;
            Ad_Reward reward = reward(activity);
            reward.loadRewarded();
            // The show comes straight after the load with no advance, so nothing is ready and the
            // reward must report failed.
            reward.showRewarded();
            AppFlow.advance(1);
            assertTrue(network + ": " + events, events.toString().startsWith("failed "));
            events.setLength(0);

            Ad_Fulls fulls = inter(activity);
            fulls.loadInter();
            fulls.showInterstitial();
            AppFlow.advance(1);
            // With nothing loaded, the first show still ends with exactly one done.
            assertEquals(network, "done ", events.toString());
            // A second show on the same instance must fire again, so the rule is once per show,
            // not once per instance.
            fulls.showInterstitial();
            AppFlow.advance(1);
            assertEquals(network, "done done ", events.toString());
            events.setLength(0);
        }
    }
}
