package com.elvato.macrored.ads;

import android.app.Activity;
import android.content.Context;

/**
 * The native ad of the onboarding screens; Ad_Natives does the work.
 */
public class Ad_NativeTwo extends Ad_Natives {
    public Ad_NativeTwo(Context context, Activity activity) {
        super(context, activity);
    }
}
