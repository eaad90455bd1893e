/*
 * Shows the gender choice screen, built the same way as the age screen that follows it. A 2 s
 * full-screen splash hides the content, and then the scroll view appears. Tapping male or female
 * opens Age. When LINK.allJsonData.gender_inter is on, a loading dialog appears first, and 2 s
 * later an interstitial is shown whose done callback opens Age. adFulls exists only under that
 * flag, and the click handlers check the same flag before calling showInter. The shared handler's
 * pending steps are cancelled, and both dialogs closed, in onDestroy.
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

public class Gender extends AppCompatActivity {
    /**
     * dialog covers the whole screen at start; loadingDialog covers only the time before an
     * interstitial.
     */
    private Dialog loadingDialog, dialog;
    /**
     * Every delayed step that onDestroy must cancel is posted here.
     */
    private final Handler handler = new Handler();

    private CardView male, female;
    private Ad_Fulls adFulls;
    private Ad_Banners adBanners;
    SP shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gender);

        initialize();
    }

    private void initialize() {
        shared = new SP(this);

        loadNative();
        // The interstitial is requested early so that one may be ready when a card is tapped.
        // showInter depends on adFulls, so it is called only under this same flag.
        if (LINK.allJsonData.gender_inter) {
            loadInter();
        }
        loadBanner();

        // The splash is shown before the loading dialog is built and before the cards are wired,
        // and only its delayed step closes it.
        startViewDialog();

        loadingDialog();

        male = findViewById(R.id.male);
        female = findViewById(R.id.female);

        initializeButtons();
    }


    private void loadingDialog() {
        loadingDialog = new Dialog(this);

        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);

        loadingDialog.setContentView(R.layout.loading_window);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current window attributes, then overrides only size and gravity; the loading
        // dialog is full width but only as tall as its content.
        params.copyFrom(loadingDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setAttributes(params);
    }

    private void startViewDialog() {
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.loading_main);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(params);

        // 2000 ms after the screen opens, scv becomes visible and the splash closes.
        handler.postDelayed(() -> {
            findViewById(R.id.scv).setVisibility(View.VISIBLE);

            dialog.findViewById(R.id.animationView).setVisibility(View.GONE);

            dialog.dismiss();
        }, 2000);

        dialog.show();
    }

    private void initializeButtons() {
        // Male and female run identical code, and the choice is not recorded here.
        male.setOnClickListener(view -> {
            if (LINK.allJsonData.gender_inter) {
                showInter();
            } else {
                navigate();
            }
        });

        female.setOnClickListener(view -> {
            if (LINK.allJsonData.gender_inter) {
                showInter();
            } else {
                navigate();
            }
        });
    }


    private void showInter() {
        loadingDialog.show();

        // The interstitial is attempted 2000 ms after the loading dialog appears. With no network,
        // the no-internet dialog replaces the loading dialog and nothing navigates.
        handler.postDelayed(() -> {
            InternetChecker internetChecker = new InternetChecker(Gender.this);
            if (internetChecker.isNetworkAvailable()) {
                adFulls.showInterstitial();
            } else {
                internetChecker.showNoInternetDialog();
                loadingDialog.dismiss();
            }
        }, 2000);
    }

    private void navigate() {
        startActivity(new Intent(this, Age.class));

        // The loading dialog closes 1000 ms after Age is started, so it covers the change of
        // screens.
        new Handler().postDelayed(() -> loadingDialog.dismiss(), 1000);
    }


    private void loadInter() {
        adFulls = new Ad_Fulls(this, this);
        // Ad_Fulls reports the end of the interstitial through navigate, which then opens Age.
        adFulls.setOnInterListener(this::navigate);
        adFulls.loadInter();
    }

    private void loadNative() {
        new Ad_NativeTwo(this, this).loadNative();
    }

    private void loadBanner() {
        adBanners = new Ad_Banners(this, this);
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
        dialog.dismiss();
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
