/*
 * Tests Main and the onboarding screens OS, Gender, Age and Setup. Each builds its screen after
 * Splash has loaded the config, edits flags in LINK.allJsonData first where needed, then advances
 * the main looper's clock to play out covers, delayed interstitials and dialogs. Results are read
 * from started intents, ShadowDialog's latest dialog, toasts, SP and the AppLovinSdk log count.
 * The next helper checks the shared pattern of each onboarding screen: content hidden behind a
 * 2000 ms cover, then a card that waits 2000 ms for an interstitial only when its flag is set.
 */
package com.elvato.macrored;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvato.macrored.appActivities.Gender;
import com.elvato.macrored.appActivities.List;
import com.elvato.macrored.appActivities.Main;
import com.elvato.macrored.appActivities.OS;
import com.elvato.macrored.appActivities.Age;
import com.elvato.macrored.appActivities.Setup;
import com.elvato.macrored.utils.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Main screen and the onboarding screens. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private static final String STORE = "market://details?id=com.elvato.macrored";

    /**
     * Pops the next started intent, so each call sees a new start; it returns null when nothing
     * was started.
     */
    private static String opened(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Skips Splash's own start of Main so the config can be changed before a fresh Main reads it.
     */
    private static Main startMain(Runnable config) {
        shadowOf(AppFlow.startSplash()).getNextStartedActivity();
        config.run();
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    @Test
    public void coverThenCpaOfferThenStartOpensOsThroughInterstitial() {
        Main main = AppFlow.startMain();
        View scv = main.findViewById(R.id.scv);
        // The scv content stays hidden behind a cover for the first 2500 ms, after which the CPA
        // offer dialog is the latest dialog.
        assertFalse(scv.isShown());
        AppFlow.advance(2500);
        assertTrue(scv.isShown());
        Button cpaButton = dialog().findViewById(R.id.cpaButton);
        assertEquals("Get it now", cpaButton.getText().toString());
        cpaButton.performClick();
        assertEquals("https://example.com/offer", opened(main));
        dialog().dismiss();

        main.findViewById(R.id.start).performClick();
        // The interstitial is due exactly 2000 ms after the tap: at 1999 ms nothing has started,
        // one more ms shows one ad and opens OS.
        AppFlow.advance(1999);
        assertNull("waits for the interstitial", shadowOf(main).getNextStartedActivity());
        AppFlow.advance(1);
        assertEquals(1, AppFlow.adsShown("AppLovinSdk"));
        AppFlow.follow(main, OS.class);
    }

    @Test
    public void suspendedShowsOnlyItsDialogAndUpdateOpensLinkOrStorePage() {
        // A bare package id opens its store page, while an https link opens as is; both pass
        // through the same suspended dialog.
        for (String url : new String[]{"com.other.app", "https://example.com/new"}) {
            Main main = startMain(() -> {
                LINK.allJsonData.app_suspended = true;
                LINK.allJsonData.suspended_URL = url;
            });
            Dialog suspended = dialog();
            assertEquals(LINK.allJsonData.suspended_title, ((TextView) suspended.findViewById(R.id.title)).getText().toString());
            assertEquals(LINK.allJsonData.suspended_message, ((TextView) suspended.findViewById(R.id.msg)).getText().toString());
            // Back leaves the dialog up, and after 2500 ms the scv content is still hidden, so a
            // suspended app shows nothing else.
            suspended.onBackPressed();
            assertTrue("not cancelable", suspended.isShowing());
            AppFlow.advance(2500);
            assertFalse(main.findViewById(R.id.scv).isShown());
            suspended.findViewById(R.id.btn_update).performClick();
            assertEquals(url.startsWith("https") ? url : "market://details?id=" + url, opened(main));
        }
    }

    @Test
    public void cancelledCpaLeadsToRatePromptAndHighRatingOpensStore() {
        Main main = AppFlow.startMain();
        AppFlow.advance(2500);
        // Cancelling the CPA dialog brings up the rate prompt one ms later; a 5-star rating closes
        // it, opens the store page and saves the user as rated.
        dialog().cancel();
        AppFlow.advance(1);
        Dialog rate = dialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        assertFalse(rate.isShowing());
        assertEquals(STORE, opened(main));
        assertTrue(new SP(main).getIsRated(main));

        // SP keeps the rating within the test, so the second Main, with the CPA offer forced on,
        // gets no prompt after cancelling and the latest dialog stays the cancelled one.
        main = startMain(() -> LINK.allJsonData.show_cpa = true);
        AppFlow.advance(2500);
        dialog().cancel();
        AppFlow.advance(1);
        assertFalse("rated: no second prompt", dialog().isShowing());
    }

    @Test
    public void withoutCpaLowRatingThanksAndMarksRated() {
        // With no CPA offer, the rate prompt itself appears after the 2500 ms cover.
        Main main = startMain(() -> LINK.allJsonData.show_cpa = false);
        AppFlow.advance(2500);
        Dialog rate = dialog();
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        assertFalse(rate.isShowing());
        assertEquals("Thanks for rating our app", ShadowToast.getTextOfLatestToast());
        assertNull(opened(main));
        assertTrue(new SP(main).getIsRated(main));
        main.findViewById(R.id.rateBtn).performClick();
        assertEquals(STORE, opened(main));
        main.onBackPressed();
        assertTrue("rated: Back leaves", main.isFinishing());
    }

    @Test
    public void backShowsExitPromptWhoseCloseLeaves() {
        Main main = startMain(() -> LINK.allJsonData.show_cpa = false);
        AppFlow.advance(2500);
        // Closing the rate prompt leaves the user unrated, so Back shows the exit prompt, which
        // Back cannot cancel and whose close finishes Main.
        dialog().findViewById(R.id.close).performClick();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        Dialog exit = dialog();
        exit.onBackPressed();
        assertTrue("not cancelable", exit.isShowing());
        exit.findViewById(R.id.close).performClick();
        assertTrue(main.isFinishing());

        // With rating_exit_popup off, Back finishes Main even for an unrated user.
        main = startMain(() -> LINK.allJsonData.rating_exit_popup = false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startWithoutInterstitialOrNetwork() {
        // Without main_inter the start card opens OS right away, with no wait.
        Main main = startMain(() -> LINK.allJsonData.main_inter = false);
        main.findViewById(R.id.start).performClick();
        AppFlow.follow(main, OS.class);

        main = startMain(() -> LINK.allJsonData.main_inter = true);
        // With the interstitial on but no network, start opens nothing even after 3000 ms and
        // shows the no-internet dialog.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppFlow.advance(2500);
        dialog().dismiss();
        main.findViewById(R.id.start).performClick();
        AppFlow.advance(3000);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(AppFlow.visibleTexts(dialog().getWindow().getDecorView()).contains(main.getString(R.string.no_internet_connection)));
    }

    @Test
    public void onboardingLeadsToListThroughInterstitialsWhereFlagged() {
        shadowOf(AppFlow.startSplash()).getNextStartedActivity();
        OS os = Robolectric.buildActivity(OS.class).setup().get();
        // The flags passed follow the loaded config: OS and Age wait for an interstitial, Gender
        // and Setup go straight on.
        Gender gender = next(os, R.id.ios, true, Gender.class);
        Age age = next(gender, R.id.female, false, Age.class);
        Setup setup = next(age, R.id.old, true, Setup.class);
        next(setup, R.id.continuee, false, List.class);
    }

    /** A screen recreated (rotated) while its cover or its wait for the interstitial runs. */
    @Test
    public void recreatedScreensRunNothingOfTheOldScreen() {
        shadowOf(AppFlow.startSplash()).getNextStartedActivity();
        // Every screen's interstitial flag is turned on, so each card click would wait 2000 ms for
        // an ad.
        LINK.allJsonData.main_inter = LINK.allJsonData.os_inter = LINK.allJsonData.gender_inter = true;
        LINK.allJsonData.age_inter = LINK.allJsonData.setup_inter = true;
        java.util.List<Class<? extends android.app.Activity>> screens = java.util.List.of(Main.class, OS.class, Gender.class, Age.class, Setup.class);
        int[] cards = {R.id.start, R.id.android, R.id.male, R.id.old, R.id.continuee};
        for (int i = 0; i < cards.length; i++) {
            ActivityController<? extends android.app.Activity> screen = Robolectric.buildActivity(screens.get(i)).setup();
            android.app.Activity old = screen.get();
            // The cover dialog of the first instance; recreating must dismiss it and must not
            // reveal the old instance's content after 2500 ms.
            Dialog cover = dialog();
            screen.recreate();
            assertFalse(cover.isShowing());
            AppFlow.advance(2500);
            assertEquals(View.INVISIBLE, old.findViewById(R.id.scv).getVisibility());
            assertTrue(screen.get().findViewById(R.id.scv).isShown());

            old = screen.get();
            long shown = AppFlow.adsShown("AppLovinSdk");
            // Clicks the card on the recreated instance, then recreates again while its loading
            // dialog is up; after 2000 ms no ad may show and that instance may start nothing.
            old.findViewById(cards[i]).performClick();
            Dialog loading = dialog();
            screen.recreate();
            assertFalse(loading.isShowing());
            AppFlow.advance(2000);
            assertEquals(shown, AppFlow.adsShown("AppLovinSdk"));
            assertNull(shadowOf(old).getNextStartedActivity());
        }
    }

    /**
     * Checks the onboarding pattern on one screen: content hidden until 2000 ms, then the card
     * click, then, when inter is set, no start until 2000 ms more and exactly one more ad shown.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity screen, int card, boolean inter, Class<T> nextScreen) {
        assertFalse(screen.findViewById(R.id.scv).isShown());
        AppFlow.advance(2000);
        assertTrue(screen.findViewById(R.id.scv).isShown());
        long shown = AppFlow.adsShown("AppLovinSdk");
        screen.findViewById(card).performClick();
        if (inter) {
            assertNull(shadowOf(screen).getNextStartedActivity());
            AppFlow.advance(2000);
        }
        assertEquals(inter ? shown + 1 : shown, AppFlow.adsShown("AppLovinSdk"));
        return AppFlow.follow(screen, nextScreen);
    }
}
