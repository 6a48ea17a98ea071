// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): it acts as a phone with a carrier number.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

/** The look of the SDK's own login page; the stand-in shows no such page, so the settings are only accepted. */
public class UMAuthUIConfig {
    public static class Builder {
        public Builder setNavHidden(boolean hidden) { return this; }

        public Builder setLogoImgPath(String path) { return this; }

        public Builder setLogoWidth(int width) { return this; }

        public Builder setLogoHeight(int height) { return this; }

        public Builder setSloganTextColor(int color) { return this; }

        public Builder setSloganTextSize(int size) { return this; }

        public Builder setSloganOffsetY(int offsetY) { return this; }

        public Builder setNumFieldOffsetY(int offsetY) { return this; }

        public Builder setNumberColor(int color) { return this; }

        public Builder setNumberSize(int size) { return this; }

        public Builder setLogBtnText(String text) { return this; }

        public Builder setLogBtnTextColor(int color) { return this; }

        public Builder setLogBtnTextSize(int size) { return this; }

        public Builder setLogBtnWidth(int width) { return this; }

        public Builder setLogBtnHeight(int height) { return this; }

        public Builder setLogBtnBackgroundPath(String path) { return this; }

        public Builder setLogBtnOffsetY(int offsetY) { return this; }

        public Builder setSwitchAccText(String text) { return this; }

        public Builder setSwitchAccTextSize(int size) { return this; }

        public Builder setSwitchOffsetY(int offsetY) { return this; }

        public Builder setUncheckedImgDrawable(Drawable drawable) { return this; }

        public Builder setCheckedImgDrawable(Drawable drawable) { return this; }

        public Builder setAppPrivacyColor(int baseColor, int color) { return this; }

        public Builder setPrivacyAlertAlignment(int alignment) { return this; }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig();
        }
    }
}
