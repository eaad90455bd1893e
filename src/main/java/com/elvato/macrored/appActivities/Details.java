/*
 * Shows one guide from LINK.allJsonData.guides, chosen by the position extra: its title, two HTML
 * text blocks, and an image loaded with Glide, plus banner and native ads. A Lottie animation
 * stays visible until the image is ready, so it remains on screen if loading fails. Back returns
 * the result extra the screen was started with, as RESULT_OK.
 */
package com.elvato.macrored.appActivities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvato.macrored.LINK;
import com.elvato.macrored.R;
import com.elvato.macrored.ads.Ad_Banners;
import com.elvato.macrored.ads.Ad_Natives;

public class Details extends AppCompatActivity {
    /**
     * Copied from the incoming result extra and sent back unchanged on back; it is 0 if the screen
     * was started without extras.
     */
    private int result;
    private Ad_Banners adBanners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);

        TextView title = findViewById(R.id.title);
        ImageView image = findViewById(R.id.image);
        TextView text = findViewById(R.id.text);
        TextView textTwo = findViewById(R.id.textTwo);

        Bundle bundle = getIntent().getExtras();
        LottieAnimationView animationView = findViewById(R.id.animationView);
        // Without extras none of the views are filled, but the ads still load.
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a missing position shows the first guide and
            // a missing result sends back 0.
            int position = bundle.getInt("position");
            result = bundle.getInt("result");

            title.setText(LINK.allJsonData.guides.get(position).getTitle());

            // API 24 and later take the flags argument; older versions only have the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text.setText(Html.fromHtml(LINK.allJsonData.guides.get(position).getText(), Html.FROM_HTML_MODE_LEGACY));
                textTwo.setText(Html.fromHtml(LINK.allJsonData.guides.get(position).getText_two(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                text.setText(Html.fromHtml(LINK.allJsonData.guides.get(position).getText()));
                textTwo.setText(Html.fromHtml(LINK.allJsonData.guides.get(position).getText_two()));
            }

            // thumbnail(0.25f) first shows a copy at a quarter of the full size while the full
            // image loads. Both listener methods return false, so Glide still handles the failure
            // or places the image into the view itself.
            Glide.with(this)
                    .load(LINK.allJsonData.guides.get(position).getImage())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Hidden only on success, which leaves the animation visible after a
                            // failed load.
                            animationView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .thumbnail(0.25f)
                    .into(image);
        }

        loadBanner();
        loadNative();

    }

    private void loadNative() {
        new Ad_Natives(this, this).loadNative();
    }

    private void loadBanner() {
        adBanners = new Ad_Banners(this, this);
        adBanners.loadBanner();
    }

    @Override
    public void onBackPressed() {
        // The result goes back as RESULT_OK, and finish() replaces the default back behaviour.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", result);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
