// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): it serves no real ads.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int imgAcceptedWidth;
    int imgAcceptedHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        /**
         * Orientation and ad count are ignored here, while the SDK's slot keeps them.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
