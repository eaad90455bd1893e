/*
 * Tests the guide list, a guide's details and rewarded unlocking. Each test reaches List the way
 * users do: Splash loads the config, the test edits LINK.allJsonData, then Setup's continue card
 * opens List. Taps are driven on the main looper's clock with AppFlow.advance, and ads are counted
 * from the logs the AppLovin SDK classes write. Screens and dialogs are read back through
 * AppFlow.visibleTexts and ShadowDialog.
 */
package com.elvato.macrored;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvato.macrored.appActivities.Details;
import com.elvato.macrored.appActivities.List;
import com.elvato.macrored.appActivities.Setup;
import com.elvato.macrored.utils.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The guide list, a guide's details and unlocking with a rewarded ad. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {
    /**
     * Set by openList and read by recycler and row, so each helper acts on the List most recently
     * opened.
     */
    private List list;

    /** List as Setup's continue card opens it, with config changes made before it starts. */
    private List openList(Runnable config, boolean rated) {
        // Consumes Splash's pending start of Main so that it is never opened, leaving the config
        // loaded and open to edits.
        shadowOf(AppFlow.startSplash()).getNextStartedActivity();
        config.run();
        Setup setup = Robolectric.buildActivity(Setup.class).setup().get();
        // Stored before List is created, because List reads it on start to decide whether the rate
        // panel blocks the rows.
        new SP(setup).setBoolean("rated", rated, setup);
        // Setup's cover takes 2000 ms on the looper clock; MainTest's next helper shows the scv
        // content hidden until then.
        AppFlow.advance(2000);
        setup.findViewById(R.id.continuee).performClick();
        list = AppFlow.follow(setup, List.class);
        // Runs tasks List posted for 0 ms, such as binding the adapter, before the caller inspects
        // it.
        AppFlow.advance(1);
        return list;
    }

    private RecyclerView recycler() {
        return list.findViewById(R.id.recyclerView);
    }

    /**
     * A RecyclerView only creates holders for laid-out rows, so the row is scrolled in and the
     * looper run first; without that the holder lookup returns null.
     */
    private View row(int position) {
        recycler().scrollToPosition(position);
        AppFlow.advance(1);
        return recycler().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ratePanelWaitsForRatingThenListShowsRows() {
        // Unrated, so the rate panel shows and the adapter stays unset until the rate button is
        // pressed; 1000 ms later the panel hides and the 11 rows appear.
        openList(() -> { }, false);
        assertTrue(list.findViewById(R.id.rate).isShown());
        assertNull(recycler().getAdapter());
        list.findViewById(R.id.rateBTN).performClick();
        assertEquals("market://details?id=com.elvato.macrored", shadowOf(list).getNextStartedActivity().getDataString());
        assertTrue(new SP(list).getBoolean("rated", false, list));
        AppFlow.advance(1000);
        assertFalse(list.findViewById(R.id.rate).isShown());
        assertEquals(11, recycler().getAdapter().getItemCount());

        String lockedNote = list.getString(R.string.watch);
        // Row 0 is an unlocked guide, so its only text is the title; row 2 is locked and adds the
        // watch note, and row 3 is an ad slot.
        assertEquals(LINK.allJsonData.guides.get(0).getTitle() + "\n", AppFlow.visibleTexts(row(0)));
        assertTrue(AppFlow.visibleTexts(row(2)).contains(lockedNote));
        assertTrue(AppFlow.visibleTexts(row(3)).contains("Facebook native ad"));
        list.findViewById(R.id.rateApp).performClick();
        assertEquals("market://details?id=com.elvato.macrored", shadowOf(list).getNextStartedActivity().getDataString());

        // With the config's rate flag off, even an unrated user gets the rows straight away; a
        // rated user also skips the panel.
        openList(() -> LINK.allJsonData.rate = false, false);
        assertFalse(list.findViewById(R.id.rate).isShown());
        assertEquals(11, recycler().getAdapter().getItemCount());
        openList(() -> { }, true);
        assertFalse(list.findViewById(R.id.rate).isShown());
    }

    @Test
    public void unlockedTapOpensDetailsAndBackReturns() {
        openList(() -> { }, true);
        row(4).performClick();
        AppFlow.advance(2000);
        Details details = AppFlow.follow(list, Details.class);
        assertEquals(LINK.allJsonData.guides.get(4).getTitle(), ((TextView) details.findViewById(R.id.title)).getText().toString());
        String text = ((TextView) details.findViewById(R.id.text)).getText().toString();
        // Tags left in the text would mean the guide's HTML was shown raw rather than rendered.
        assertFalse(text.isEmpty() || text.contains("<"));
        assertFalse(((TextView) details.findViewById(R.id.textTwo)).getText().toString().contains("<"));
        details.onBackPressed();
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void everyNthUnlockedTapGoesThroughInterstitial() {
        // Each case is {clicks_to_show_inter, new ads on taps 1 to 4}; with 3, taps 1 and 2 show
        // none, tap 3 shows one and tap 4 none, while 0 never shows one and 1 shows one on every
        // tap.
        int[][] cases = {{0, 0, 0, 0, 0}, {1, 1, 1, 1, 1}, {3, 0, 0, 1, 0}};
        for (int[] c : cases) {
            openList(() -> LINK.allJsonData.clicks_to_show_inter = c[0], true);
            for (int tap = 1; tap < c.length; tap++) {
                long shown = AppFlow.adsShown("AppLovinSdk");
                list.onItemClick(null, 0);
                AppFlow.advance(2000);
                assertEquals("every " + c[0] + ", tap " + tap, shown + c[tap], AppFlow.adsShown("AppLovinSdk"));
                // Whether or not an ad ran, each tap must still open Details for position 0.
                Intent intent = shadowOf(list).getNextStartedActivity();
                assertEquals(Details.class.getName(), intent.getComponent().getClassName());
                assertEquals(0, intent.getIntExtra("position", -1));
                AppFlow.advance(1000);
            }
        }
    }

    @Test
    public void rewardedAdUnlocksGuideAndTheUnlockOutlivesARestart() {
        openList(() -> { }, true);
        row(2).performClick();
        AppFlow.advance(1700);
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.watchAdButton).performClick();
        AppFlow.advance(2000);
        assertFalse(reward.isShowing());
        assertFalse(LINK.allJsonData.guides.get(2).isLocked());
        assertFalse(AppFlow.visibleTexts(row(2)).contains(list.getString(R.string.watch)));
        // The saved lock uses key 3 for position 2; SplashTest's guides have id 1 at position 0
        // and id 5 at position 5, so keys follow guide ids.
        assertFalse(new SP(list).getLocked(3));

        // A fresh Splash reloads the config and reapplies saved unlocks, so only guide 2 stays
        // unlocked while guide 5 stays locked.
        AppFlow.startSplash();
        assertFalse(LINK.allJsonData.guides.get(2).isLocked());
        assertTrue(LINK.allJsonData.guides.get(5).isLocked());
    }

    @Test
    public void failedRewardedAdSaysNotAvailableAndIsReloadedAfterDetails() {
        String rewardedId = LINK.allJsonData.applovin_rewarded_id;
        // An empty zone id makes the rewarded preload fail, so the dialog stays up with the
        // not-available title and the guide stays locked.
        openList(() -> LINK.allJsonData.applovin_rewarded_id = "", true);
        Dialog reward = watchRewarded(2);
        assertTrue(reward.isShowing());
        assertEquals(list.getString(R.string.ad_is_not_available), ((TextView) reward.findViewById(R.id.rewardedTitle)).getText().toString());
        assertTrue(LINK.allJsonData.guides.get(2).isLocked());

        LINK.allJsonData.applovin_rewarded_id = rewardedId;
        reward.dismiss();
        list.onItemClick(null, 0);
        AppFlow.advance(2000);
        Details details = AppFlow.follow(list, Details.class);
        details.onBackPressed();
        // Hands Details' result back to List by hand; after it, List is expected to reload the
        // rewarded ad with the restored id, so watching now unlocks the guide.
        shadowOf(list).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        AppFlow.advance(1000);
        assertFalse(watchRewarded(2).isShowing());
        assertFalse(LINK.allJsonData.guides.get(2).isLocked());
    }

    /**
     * Waits 1700 ms for the reward dialog, then 3000 ms after the watch click for the ad to load,
     * show and reward.
     */
    private Dialog watchRewarded(int position) {
        list.onItemClick(null, position);
        AppFlow.advance(1700);
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.watchAdButton).performClick();
        AppFlow.advance(3000);
        return reward;
    }

    @Test
    public void withoutNetworkATapOpensNothing() {
        openList(() -> { }, true);
        // A null active network makes both an unlocked and a locked tap start nothing and show the
        // no-internet dialog instead.
        shadowOf(list.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        list.onItemClick(null, 0);
        list.onItemClick(null, 2);
        AppFlow.advance(4000);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(AppFlow.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(list.getString(R.string.no_internet_connection)));
    }
}
