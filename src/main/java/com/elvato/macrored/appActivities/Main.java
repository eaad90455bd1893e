/*
 * Runs the app's start screen from the remote config in LINK.allJsonData. A suspended app shows
 * only a non-cancelable dialog with an update link; otherwise initialize loads ads and shows a
 * full-screen loading dialog for 2.5 s, then offers a promo dialog or a rating prompt. The start
 * button opens the OS screen directly, or after an interstitial whose listener navigates. Whether
 * the user has rated is kept through SP, so the rating prompts stop once any rating is given. One
 * shared Handler runs the delayed steps so onDestroy can clear them together.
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.elvato.macrored.LINK;
import com.elvato.macrored.R;
import com.elvato.macrored.ads.Ad_Banners;
import com.elvato.macrored.ads.Ad_Fulls;
import com.elvato.macrored.ads.Ad_NativeTwo;
import com.elvato.macrored.utils.InternetChecker;
import com.elvato.macrored.utils.SP;

public class Main extends AppCompatActivity {
    /**
     * Created in initialize; read and written for the rated flag.
     */
    SP shared;
    private Dialog loadingDialog, loading_main;
    /**
     * One Handler for the delayed steps, so onDestroy can cancel them all in one call.
     */
    private final Handler handler = new Handler();
    private Ad_Fulls adFulls;
    private Ad_Banners adBanners;
    private CardView startBtn, rateBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The suspended path skips initialize entirely, so no ads, buttons or loading dialogs are
        // set up.
        if (LINK.allJsonData.app_suspended) {
            suspendedDialog();
        } else {
            initialize();
        }
    }

    private void initialize() {
        shared = new SP(this);
        // adFulls exists only when main_inter is set; the start button checks the same flag before
        // calling showInter.
        if (LINK.allJsonData.main_inter) {
            loadInter();
        }
        loadNative();
        loadBanner();
        // Shows loading_main at once; its delayed step reads shared, which is assigned above.
        startViewDialog();
        loadingDialog();
        startBtn = findViewById(R.id.start);
        rateBtn = findViewById(R.id.rateBtn);
        initializeButtons();

    }

    /**
     * Cancelling this promo dialog, by back press or an outside tap, opens the rating prompt if
     * the user has not rated yet. Tapping the image or the button opens cpa.
     */
    private void cpaDialog() {
        Dialog cpaDialog = new Dialog(this);
        cpaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cpaDialog.setCancelable(true);
        cpaDialog.setContentView(R.layout.cpa_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(cpaDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        cpaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cpaDialog.getWindow().setAttributes(layoutParams);
        cpaDialog.setOnCancelListener(dialog -> {
            if (!shared.getIsRated(this)) ratingDialog();
        });
        ImageView cpaImage = cpaDialog.findViewById(R.id.cpaImage);
        // thumbnail(0.25f) first shows the image at a quarter of its size while the full one
        // loads.
        Glide.with(this).load(LINK.allJsonData.cpa_image).thumbnail(0.25f).into(cpaImage);
        Button cpaButton = cpaDialog.findViewById(R.id.cpaButton);
        cpaButton.setText(LINK.allJsonData.cpa_button_text);
        cpaImage.setOnClickListener(v -> cpa());
        cpaButton.setOnClickListener(v -> cpa());
        cpaDialog.show();
    }


    private void cpa() {
        String cpaURL = LINK.allJsonData.cpa_url;
        if (cpaURL.contains("https://")) {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(cpaURL)));
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cpaURL)));
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + cpaURL)));
            }
        }
    }

    /**
     * Built but not shown; showInter shows it and navigate dismisses it.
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
    /**
     * Fills the screen in both directions and cannot be cancelled. After 2.5 s it reveals the main
     * content, hides its animation, closes, and opens the promo dialog if show_cpa is set,
     * otherwise the rating prompt unless already rated.
     */
    private void startViewDialog() {
        loading_main = new Dialog(this);
        loading_main.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_main.setCancelable(false);
        loading_main.setContentView(R.layout.loading_main);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(loading_main.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        loading_main.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading_main.getWindow().setAttributes(layoutParams);
        handler.postDelayed(() -> {
            findViewById(R.id.scv).setVisibility(View.VISIBLE);
            loading_main.findViewById(R.id.animationView).setVisibility(View.GONE);
            loading_main.dismiss();
            if (LINK.allJsonData.show_cpa) {
                cpaDialog();
            } else if (!shared.getIsRated(this)) ratingDialog();
        }, 2500);
        loading_main.show();
    }

    private void initializeButtons() {
        // The interstitial path navigates through the listener set in loadInter, not here.
        startBtn.setOnClickListener(v -> {
            if (LINK.allJsonData.main_inter) {
                showInter();
            } else {
                navigate();
            }
        });

        rateBtn.setOnClickListener(v -> rate());
    }
    /**
     * Same store lookup as cpa, but for this app's own package and with extra flags.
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
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK : Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }
    /**
     * The network is checked after the 2 s delay, when the ad is about to show. On success the
     * loading dialog stays up until navigate, called by the interstitial listener, dismisses it.
     */
    private void showInter() {
        loadingDialog.show();
        handler.postDelayed(() -> {
            InternetChecker internetChecker = new InternetChecker(Main.this);
            if (internetChecker.isNetworkAvailable())
                adFulls.showInterstitial();
            else {
                internetChecker.showNoInternetDialog();
                loadingDialog.dismiss();
            }
        }, 2000);
    }
    /**
     * Cannot be cancelled, so the only way out of this screen is the update button or leaving the
     * app.
     */
    private void suspendedDialog() {
        Dialog suspended = new Dialog(this);
        suspended.requestWindowFeature(Window.FEATURE_NO_TITLE);
        suspended.setCancelable(false);
        suspended.setContentView(R.layout.suspanded_window);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(suspended.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        suspended.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        suspended.getWindow().setAttributes(layoutParams);
        TextView title = suspended.findViewById(R.id.title);
        title.setText(LINK.allJsonData.suspended_title);
        TextView msg = suspended.findViewById(R.id.msg);
        msg.setText(LINK.allJsonData.suspended_message);
        suspended.findViewById(R.id.btn_update).setOnClickListener(v -> update());
        suspended.show();
    }
    private void update() {
            String link = LINK.allJsonData.suspended_URL;
            if (link.contains("https://")) {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)));
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
                } catch (ActivityNotFoundException exception) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
                }
            }
    }

    /**
     * Opens the OS screen; the loading dialog closes one second later so it covers the transition.
     */
    private void navigate() {
        startActivity(new Intent(this, OS.class));
        new Handler().postDelayed(() -> loadingDialog.dismiss(), 1000);
    }

    /**
     * The bar starts at 4 before its listener is set, so the preset does not trigger it. A rating
     * of 3 or more opens the store, lower ratings show a thank-you toast, and both mark the user
     * as rated. The close button only dismisses and leaves the flag unset.
     */
    private void ratingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rate_app_window);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(layoutParams);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ratingBar.setRating(4);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            if (rating >= 3) {
                rate();
                dialog.dismiss();
                shared.setIsRated(true, this);
            } else {
                Toast.makeText(this, "Thanks for rating our app", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                shared.setIsRated(true, this);
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shown on back press instead of leaving. Same rating handling, but it cannot be cancelled,
     * and its close button completes the back action through the superclass.
     */
    private void ratingDialogExit() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rate_app_window);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(layoutParams);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        ratingBar.setRating(4);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            if (rating >= 3) {
                rate();
                dialog.dismiss();
                shared.setIsRated(true, this);
            } else {
                Toast.makeText(this, "Thanks for rating our app", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                shared.setIsRated(true, this);
            }
        });
        // Calling super.onBackPressed here avoids this class's override, which would open the
        // dialog again.
        dialog.findViewById(R.id.close).setOnClickListener(view -> super.onBackPressed());
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Once the interstitial reports back, its listener opens the OS screen.
     */
    private void loadInter() {
        adFulls = new Ad_Fulls(this, this);
        adFulls.setOnInterListener(this::navigate);
        adFulls.loadInter();
    }
    private void loadNative() {
        // The native-ad wrapper is not stored; loading it is all this screen does with it.
        new Ad_NativeTwo(this, this).loadNative();
    }
    private void loadBanner() {
        adBanners = new Ad_Banners(this, this);
        adBanners.loadBanner();
    }
    public void onBackPressed() {
        // The exit prompt appears only when config enables it and the user has not rated;
        // otherwise back behaves normally.
        if(LINK.allJsonData.rating_exit_popup) {
            if(!shared.getIsRated(this))
                ratingDialogExit();
            else
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // The delayed steps above must not run on a destroyed screen, and its dialogs close with it.
        handler.removeCallbacksAndMessages(null);
        // Both loading dialogs are created in initialize, so this null check also covers
        // loadingDialog; on the suspended path neither exists.
        if (loading_main != null) {
            loading_main.dismiss();
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
