/*
 * Shows a screen with one continue card that leads to the List screen, showing a full-screen
 * interstitial first when LINK.allJsonData.setup_inter is set. Creation loads native and banner
 * ads, plus the interstitial under that flag, then shows a full-screen start dialog that closes
 * itself after 2 s. A tap either navigates at once or opens the loading dialog, waits 2 s, checks
 * the network and shows the interstitial; the interstitial's registered listener then runs
 * navigate. Delayed steps on the field handler are removed in onDestroy.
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

public class Setup extends AppCompatActivity {
    private Dialog loadingDialog, startDialog;
    private final Handler handler = new Handler();
    private CardView continuee;
    /**
     * Assigned only in loadInter, which runs only when setup_inter is true; showInter dereferences
     * it under the same flag.
     */
    private Ad_Fulls adFulls;
    private Ad_Banners adBanners;

    SP shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup);


        initialize();
    }

    private void initialize() {
        shared = new SP(this);

        loadNative();
        // The flag is read again on each tap, so it governs both loading and showing the
        // interstitial.
        if (LINK.allJsonData.setup_inter) loadInter();
        loadBanner();

        startViewDialog();
        loadingDialog();

        continuee = findViewById(R.id.continuee);

        initializeButtons();
    }

    private void loadingDialog() {
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loading_window);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the existing attributes keeps the dialog window's other settings; only size and
        // gravity change.
        lp.copyFrom(loadingDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setAttributes(lp);
    }

    private void startViewDialog() {
        startDialog = new Dialog(Setup.this);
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

        // After 2000 ms the scv content is revealed and the animation hidden before dismissal;
        // with setCancelable(false), this timer is what closes the dialog.
        handler.postDelayed(() -> {

            findViewById(R.id.scv).setVisibility(View.VISIBLE);
            startDialog.findViewById(R.id.animationView).setVisibility(View.GONE);

            startDialog.dismiss();
        }, 2000);

        startDialog.show();
    }


    private void initializeButtons() {

        continuee.setOnClickListener(view -> {
            if (LINK.allJsonData.setup_inter) {
                showInter();
            } else {
                navigate();
            }
        });

    }

    private void showInter() {

        loadingDialog.show();

        // The loading dialog stays open for the 2000 ms wait; with network it remains until the ad
        // listener calls navigate, otherwise it is closed right after the no-internet dialog.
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
        // Starts the List screen without finishing this one, so back returns here.
        safedk_Setup_startActivity_34c77ba12e312232ad4a89f6a2556472(Setup.this, new Intent(Setup.this, List.class));

        // A new Handler is used instead of the field, so this 1000 ms dismissal survives
        // onDestroy's callback removal.
        new Handler().postDelayed(() -> {
            loadingDialog.dismiss();
        }, 1000);
    }


    private void loadInter() {
        adFulls = new Ad_Fulls(this, this);
        // The listener is the only route from a shown interstitial to the List screen in this
        // class.
        adFulls.setOnInterListener(this::navigate);
        adFulls.loadInter();
    }


    private void loadNative() {
        Ad_NativeTwo adNativesDataAccess = new Ad_NativeTwo(this, this);
        adNativesDataAccess.loadNative();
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
     * Logs a fixed debug line, then starts the intent from the activity; for a null intent it
     * returns after logging.
     */
    public static void safedk_Setup_startActivity_34c77ba12e312232ad4a89f6a2556472(Setup activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/elvato/macrored/appActivities/Setup;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


}
