/*
 * Shows a screen with two cards that both lead to the Gender screen, either directly or through a
 * full-screen interstitial ad. On creation it loads native and banner ads, and also an
 * interstitial when LINK.allJsonData.os_inter is set. It then covers the layout with a
 * non-cancelable start dialog that a 2 s timer dismisses. When os_inter is set, a tap shows the
 * loading dialog, waits 2 s, checks the network and shows the interstitial; the interstitial's
 * listener then calls navigate.
 */
package com.elvato.macrored.appActivities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.elvato.macrored.LINK;
import com.elvato.macrored.R;
import com.elvato.macrored.ads.Ad_Banners;
import com.elvato.macrored.ads.Ad_Fulls;
import com.elvato.macrored.ads.Ad_NativeTwo;
import com.elvato.macrored.utils.InternetChecker;
import com.elvato.macrored.utils.SP;
import com.safedk.android.utils.Logger;

public class OS extends AppCompatActivity {
    /**
     * Both dialogs are built in initialize before the buttons are wired, and onDestroy dismisses
     * both without a null check.
     */
    private Dialog loadingDialog, startDialog;
    private final Handler handler = new Handler();
    private CardView android, ios;
    /**
     * Set only when os_inter held at creation; showInter uses it directly, relying on the same
     * flag being true at tap time.
     */
    private Ad_Fulls adFulls;
    private Ad_Banners adBanners;

    SP shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.os);

        initialize();
    }

    private void initialize() {
        shared = new SP(this);

        loadNative();
        // The same flag is read again on each tap, so it decides both whether the ad is loaded and
        // whether it is shown.
        if (LINK.allJsonData.os_inter) loadInter();
        loadBanner();

        startViewDialog();
        loadingDialog();

        android = findViewById(R.id.android);
        ios = findViewById(R.id.ios);

        initializeButtons();
    }

    private void loadingDialog() {
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loading_window);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings while width,
        // height and gravity are overridden.
        lp.copyFrom(loadingDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setAttributes(lp);
    }

    private void startViewDialog() {
        startDialog = new Dialog(OS.this);
        startDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        startDialog.setCancelable(false);
        startDialog.setContentView(R.layout.loading_main);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(startDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        startDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        startDialog.getWindow().setAttributes(lp);

        // After 2000 ms the scv view becomes visible and the animation is hidden before the dialog
        // closes; since the dialog cannot be cancelled, only this timer closes it.
        handler.postDelayed(() -> {

            findViewById(R.id.scv).setVisibility(View.VISIBLE);
            startDialog.findViewById(R.id.animationView).setVisibility(View.GONE);

            startDialog.dismiss();
        }, 2000);

        startDialog.show();
    }


    private void initializeButtons() {

        android.setOnClickListener(view -> {
            if (LINK.allJsonData.os_inter) {
                showInter();
            } else {
                navigate();
            }
        });
        ios.setOnClickListener(view -> {
            if (LINK.allJsonData.os_inter) {
                showInter();
            } else {
                navigate();
            }
        });

    }

    private void showInter() {
        loadingDialog.show();

        // With network, the loading dialog stays up until the ad listener reaches navigate;
        // without network, it closes here after the no-internet dialog appears.
        handler.postDelayed(() -> {
            InternetChecker internetChecker = new InternetChecker(this);
            if (internetChecker.isNetworkAvailable()) {
                adFulls.showInterstitial();
            } else {
                internetChecker.showNoInternetDialog();
                loadingDialog.dismiss();
            }
        }, 2000);
    }

    private void navigate() {
        // The Gender screen is started without finishing this one, so back returns here.
        safedk_OS_startActivity_fb935d1357521a04439433a57088567c(OS.this, new Intent(OS.this, Gender.class));

        // This posts on a fresh Handler rather than the field, so onDestroy's removal does not
        // cancel this 1000 ms dismissal.
        new Handler().postDelayed(() -> {
            loadingDialog.dismiss();
        }, 1000);
    }


    private void loadInter() {
        adFulls = new Ad_Fulls(this, this);
        adFulls.setOnInterListener(this::navigate);
        adFulls.loadInter();
    }


    private void loadNative() {
        new Ad_NativeTwo(this, this).loadNative();
    }

    private void loadBanner() {
        this.adBanners = new Ad_Banners(this, this);
        adBanners.loadBanner();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The delayed steps above must not run on a destroyed screen, and its dialogs close with it.
        handler.removeCallbacksAndMessages(null);
        startDialog.dismiss();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Logs a fixed debug line, then starts the intent from the given activity; a null intent only
     * logs.
     */
    public static void safedk_OS_startActivity_fb935d1357521a04439433a57088567c(OS activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/elvato/macrored/appActivities/OS;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
