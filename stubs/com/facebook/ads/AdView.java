/* Stand-in for the Facebook Audience Network SDK, which no registry serves: it reaches no ad network. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A blank banner, as high as its AdSize. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    /** There is no network to load from: the banner stays blank. */
    public void loadAd() {
    }
}
