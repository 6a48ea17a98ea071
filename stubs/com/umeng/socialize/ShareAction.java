// Stand-in for the Umeng share SDK (com.umeng.socialize): no share platform is reachable here.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    /** No platform client is installed here, so nothing is sent. */
    public void share() {
    }
}
