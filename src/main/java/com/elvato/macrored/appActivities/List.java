/*
 * Shows the list of guides and gates opening each one behind a network check and ads. The list is
 * built only when rating is switched off in config, was already done, or a second after the rate
 * button is tapped. A tapped row's index is stored in position, which later callbacks and navigate
 * read. Locked rows lead through a loading pause to a rewarded-ad prompt; completing the ad
 * unlocks the row in LINK.allJsonData and in SP. Unlocked rows add to a click count that decides
 * whether an interstitial shows before Details opens.
 */
package com.elvato.macrored.appActivities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elvato.macrored.LINK;
import com.elvato.macrored.R;
import com.elvato.macrored.adapters.RowAdapter;
import com.elvato.macrored.ads.Ad_Banners;
import com.elvato.macrored.ads.Ad_Fulls;
import com.elvato.macrored.ads.Ad_Reward;
import com.elvato.macrored.utils.InternetChecker;
import com.elvato.macrored.utils.SP;

public class List extends AppCompatActivity implements RowAdapter.ItemClickListener {
    /**
     * clicks counts taps on unlocked rows; clicksToShowInter is the click count at which the next
     * interstitial shows; position is the index of the last tapped row.
     */
    private int clicks = 0, clicksToShowInter, position;
    private SP sp;
    private RowAdapter rowAdapter;
    private Dialog loadingDialog, rewardedDialog;
    private Ad_Banners adBanners;
    private Ad_Reward adReward;
    private Ad_Fulls adFulls;
    /**
     * Rate panel that covers the list until the user rates or config turns rating off.
     */
    RelativeLayout rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setElevation(0);

        // The same config value is both the first threshold and the step that checkToShowInter
        // adds after each interstitial.
        clicksToShowInter = LINK.allJsonData.clicks_to_show_inter;
        sp = new SP(this);
        rate = findViewById(R.id.rate);

        // Only wires the rate button; nothing is shown or hidden here.
        rateDialog();

        // With rating off in config, the panel is hidden and the list is built at once.
        if (!LINK.allJsonData.rate) {
            rate.setVisibility(View.GONE);
            recyclerView();
        }
        // A stored "rated" flag from an earlier tap of the rate button has the same effect.
        boolean rated = sp.getBoolean("rated", false, this);
        if (rated) {
            rate.setVisibility(View.GONE);
            recyclerView();
        }
        // The ad wrappers and the loading dialog are created here, before any row can be tapped,
        // because onItemClick and its delayed steps use them.
        loadInter();
        loadBanner();
        loadRewarded();
        loadingDialog();

        findViewById(R.id.rateApp).setOnClickListener(v -> rate());
    }

    private void rateDialog() {
        // Stores "rated" before leaving for the store, so later launches skip the panel; the list
        // appears one second later through a main-thread Handler while rate() opens the store.
        findViewById(R.id.rateBTN).setOnClickListener(v -> {
            sp.setBoolean("rated", true, List.this);
            new Handler().postDelayed(() -> {
                rate.setVisibility(View.GONE);
                recyclerView();
            }, 1000);
            rate();
        });
    }

    /**
     * Tries the store app's market: scheme first; if no activity handles it, startActivity throws
     * ActivityNotFoundException and the web store page opens instead.
     */
    private void rate() {
        try {
            startActivity(rateIntentForUrl("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }
    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // From Lollipop on, NO_HISTORY and MULTIPLE_TASK are used, otherwise
        // CLEAR_WHEN_TASK_RESET; NEW_DOCUMENT is added in both cases.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK : Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }
    /**
     * Builds, but does not show, a non-cancelable, full-width loading dialog with a transparent
     * background, reused by onItemClick, callNavigate, showInter and navigate.
     */
    private void loadingDialog() {
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loading_window);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(loadingDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Saved in the field because the reward listener and navigate read it later; a second tap
        // before they run replaces it.
        this.position = position;
        InternetChecker internetChecker = new InternetChecker(List.this);
        if (internetChecker.isNetworkAvailable()) {
            // The adapter position is used directly as an index into LINK.allJsonData.guides.
            if (LINK.allJsonData.guides.get(this.position).isLocked()) {
                loadingDialog.show();
                // The loading dialog stays for 1.7 s, then gives way to the rewarded prompt.
                new Handler().postDelayed(() -> {
                    loadingDialog.dismiss();
                    rewardedDialog();
                }, 1700);
            } else {
                // Only taps on unlocked rows count toward the interstitial.
                clicks++;
                checkToShowInter();
            }
        } else{
            internetChecker.showNoInternetDialog();
            loadingDialog.dismiss();
        }
    }
    /**
     * A new dialog is built on each call and stored in the field that the reward listener
     * dismisses. Tapping watch hides the button and shows a spinner for 2 s before showRewarded;
     * dismissing the dialog shows the button again.
     */
    private void rewardedDialog() {
        rewardedDialog = new Dialog(this);
        rewardedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rewardedDialog.setCancelable(true);
        rewardedDialog.setContentView(R.layout.reward_window);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(rewardedDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        rewardedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rewardedDialog.getWindow().setAttributes(layoutParams);
        rewardedDialog.show();
        TextView textRewarded = rewardedDialog.findViewById(R.id.rewardedTitle);
        LottieAnimationView loadingRewarded = rewardedDialog.findViewById(R.id.loadingRewarded);
        Button watchAdButton = rewardedDialog.findViewById(R.id.watchAdButton);
        rewardedDialog.findViewById(R.id.closeRewarded).setOnClickListener(v -> {
            watchAdButton.setVisibility(View.VISIBLE);
            rewardedDialog.dismiss();
        });
        rewardedDialog.setOnDismissListener(dialog -> watchAdButton.setVisibility(View.VISIBLE));
        watchAdButton.setOnClickListener(view -> {
            watchAdButton.setVisibility(View.GONE);
            loadingRewarded.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                showRewarded(watchAdButton, textRewarded);
                loadingRewarded.setVisibility(View.GONE);
            }, 2000);
        });
        rewardedDialog.show();
    }

    /**
     * Installs the reward listener, then shows the ad. If rewardedState is still 1 one second
     * later, the watch button is hidden and the not-available text is shown.
     */
    private void showRewarded(Button button, TextView textRewarded) {
        adReward.setRewardedListener(new Ad_Reward.RewardedListener() {
            @Override
            public void onRewardedCompleted() {
                Log.d("TAG_REW", "onRewardedCompleted");
                // On completion: load the next ad, close the prompt, unlock the guide in memory,
                // redraw its row and store the unlock under the guide's id in SP.
                adReward.loadRewarded();
                rewardedDialog.dismiss();
                LINK.allJsonData.guides.get(List.this.position).setLocked(false);
                rowAdapter.notifyItemChanged(List.this.position);
                adReward.rewardedState = 0;
                sp.setLocked(LINK.allJsonData.guides.get(List.this.position).getId(), false);
            }
            @Override
            public void onRewardedFailed() {
                Log.d("TAG_REW", "onRewardedFailed");

                button.setVisibility(View.GONE);
                textRewarded.setText(getString(R.string.ad_is_not_available));
                // State 2 is passed to Details as "result" by navigate.
                adReward.rewardedState = 2;
            }

            @Override
            public void onAdClosed() {
                rewardedDialog.dismiss();
            }
        });

        new Handler().postDelayed(() -> {
            if (adReward.rewardedState == 1) {
                Log.d("TAG_REW", "rewardedState == 1");

                button.setVisibility(View.GONE);
                textRewarded.setText(getString(R.string.ad_is_not_available));
            }
        }, 1000);
        adReward.showRewarded();
    }

    /**
     * With a configured step of 3, clicks 1 and 2 navigate, and click 3 shows the interstitial and
     * moves the threshold to 6. A step of 0 never shows one, and a step of 1 shows one on every
     * click. After an interstitial, the listener set in loadInter opens Details.
     */
    private void checkToShowInter() {
        if (clicksToShowInter == 0) {
            callNavigate();
        } else if (clicksToShowInter == 1) {
            showInter();
        } else {
            if (clicksToShowInter == clicks) {
                showInter();
                clicksToShowInter += LINK.allJsonData.clicks_to_show_inter;
            } else {
                callNavigate();
            }
        }
    }
    /**
     * The loading dialog covers the 2 s wait before Details opens.
     */
    private void callNavigate() {
        loadingDialog.show();
        new Handler().postDelayed(this::navigate, 2000);
    }
    /**
     * Does not navigate itself; the interstitial listener from loadInter does that.
     */
    private void showInter() {
        loadingDialog.show();
        new Handler().postDelayed(() -> adFulls.showInterstitial(), 2000);
    }

    /**
     * Builds the adapter and registers this activity as its click listener.
     */
    private void recyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(List.this));
        rowAdapter = new RowAdapter(List.this, List.this);
        rowAdapter.setClickListener(List.this);
        recyclerView.setAdapter(rowAdapter);
    }
    /**
     * Passes the row index and the current rewardedState to Details under request code 2; the
     * loading dialog closes one second later.
     */
    private void navigate() {
        Intent intent = new Intent(this, Details.class);
        intent.putExtra("position", position);
        intent.putExtra("result", adReward.rewardedState);
        startActivityForResult(intent, 2);

        new Handler().postDelayed(() -> loadingDialog.dismiss(), 1000);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Details hands back the rewardedState it was given as "result"; 2 (a failed ad) reloads
        // the rewarded ad.
        if(data != null && data.getIntExtra("result", 0) == 2)
            adReward.loadRewarded();
    }

    /**
     * When the interstitial reports back, its listener loads the next one and opens Details for
     * the stored position.
     */
    private void loadInter() {
        adFulls = new Ad_Fulls(this, this);
        adFulls.setOnInterListener(() -> {
            adFulls.loadInter();
            navigate();
        });
        adFulls.loadInter();
    }
    private void loadBanner() {
        adBanners = new Ad_Banners(this, this);
        adBanners.loadBanner();
    }
    private void loadRewarded() {
        adReward = new Ad_Reward(this, this);
        adReward.loadRewarded();
    }
    public void onBackPressed() {
        // Restores the threshold to the configured step, then closes the screen.
        clicksToShowInter = LINK.allJsonData.clicks_to_show_inter;
        finish();
    }
}
