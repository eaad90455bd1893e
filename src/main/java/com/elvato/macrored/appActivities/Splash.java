/*
 * Fetches the app's JSON configuration into LINK.allJsonData and then opens Main, offering a retry
 * when the network is missing or the request fails. A request is sent only after InternetChecker
 * reports a network. A failure shows the retry button and an error dialog, and tapping retry swaps
 * in the progress bar and tries again. On success, done starts the ad SDKs unless the config marks
 * the app suspended and schedules Main. putLockedItems and putNativeItems then adjust the guides
 * list that later screens read.
 */
package com.elvato.macrored.appActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.google.gson.Gson;
import com.elvato.macrored.LINK;
import com.elvato.macrored.R;
import com.elvato.macrored.oneRow.Item;
import com.elvato.macrored.utils.AllJsonData;
import com.elvato.macrored.utils.InternetChecker;
import com.elvato.macrored.utils.SP;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.StartAppSDK;

public class Splash extends AppCompatActivity {
    private Button tryAgainButton;
    private ProgressBar progressBar;
    private InternetChecker internetChecker;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        tryAgainButton = findViewById(R.id.try_again_button);
        progressBar = findViewById(R.id.animationView);
        internetChecker = new InternetChecker(this);

        // Without network the retry button and no-internet dialog appear instead of a request.
        if (internetChecker.isNetworkAvailable()) loadData();
        else {
            visibilityHandler(true);
            internetChecker.showNoInternetDialog();
        }

        // The button hides itself and shows the progress bar before checking, so a failed check
        // immediately flips them back.
        tryAgainButton.setOnClickListener(view -> {
            visibilityHandler(false);
            if (internetChecker.isNetworkAvailable()) loadData();
            else {
                visibilityHandler(true);
                internetChecker.showNoInternetDialog();
            }

        });
    }


    private void loadData() {
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.GET,
                        LINK.JSON_URL, null,
                        (jsonObject) -> {
                            // Each success replaces the whole config. done() only posts the start of
                            // Main 700 ms later, so the two list edits below finish first on this
                            // thread.
                            LINK.allJsonData = new Gson().fromJson(String.valueOf(jsonObject), AllJsonData.class);

                            done();
                            putLockedItems();
                            putNativeItems();
                        }, volleyError -> {
                    visibilityHandler(true);
                    internetChecker.showErrorDialog();
                });

        // One queue serves every attempt on this screen and stops with it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(Splash.this);
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();

    }

    /**
     * true shows the retry button and hides the progress bar, false does the reverse, so exactly
     * one of the two is visible.
     */
    private void visibilityHandler(boolean v) {
        if (v) {
            tryAgainButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            tryAgainButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void done() {
        // When app_suspended is set, neither ad SDK is initialized, but Main is still opened.
        if (!LINK.allJsonData.app_suspended) {
            AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
            AppLovinSdk.initializeSdk(this, configuration -> {
            });
            StartAppSDK.init(this, LINK.allJsonData.startapp_id, false);
        }
        // finish removes the splash from the back stack, so back from Main does not return to it.
        new Handler().postDelayed(() -> {
            safedk_Splash_startActivity_1954e61a45e014212c122942b698a03d(Splash.this, new Intent(Splash.this, Main.class));
            finish();
        }, 700);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Inserts placeholder entries with id -1, placed by list size: 2 or 3 guides get one at the
     * end, 4 get one at index 2, and any other size uses the rate loop.
     */
    private void putNativeItems() {

        if (LINK.allJsonData.guides.size() == 2) {
            LINK.allJsonData.guides.add(new Item(-1, null, null, null, null, false, true));

        } else if (LINK.allJsonData.guides.size() == 3) {
            LINK.allJsonData.guides.add(new Item(-1, null, null, null, null, false, true));

        } else if (LINK.allJsonData.guides.size() == 4) {
            LINK.allJsonData.guides.add(2, new Item(-1, null, null, null, null, false, true));

        } else {
            // Example with native_rate 3 and 10 guides: i=4 inserts at 3 (size 11), i=8 inserts at
            // 7 (size 12), and no later i is a multiple of 4. Each insert shifts later entries,
            // and the loop bound rereads the grown size. With 0 or 1 guides, only i=0 runs, which
            // never inserts.
            int native_rate = LINK.allJsonData.native_rate;
            for (int i = 0; i < LINK.allJsonData.guides.size(); i++) {
                if (i % (native_rate + 1) == 0 && i != 0) {
                    LINK.allJsonData.guides.add(i - 1, new Item(-1, null, null, null, null, false, true));
                }
            }
        }
    }

    /**
     * Runs before putNativeItems, so only fetched guides are checked, not placeholders.
     */
    private void putLockedItems() {
        SP sp = new SP(this);


        for (int i = 0; i < LINK.allJsonData.guides.size(); i++) {
            Item it = LINK.allJsonData.guides.get(i);
            // An entry keeps its fetched locked flag only when SP reports its id as locked;
            // otherwise it is set unlocked.
            if (sp.getLocked(it.getId())) {
                it.setLocked(it.isLocked());
            } else it.setLocked(false);

        }

    }

    /**
     * Logs a fixed debug line, then starts the intent from the activity; a null intent returns
     * after logging.
     */
    public static void safedk_Splash_startActivity_1954e61a45e014212c122942b698a03d(Splash activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/elvato/macrored/appActivities/Splash;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


}
