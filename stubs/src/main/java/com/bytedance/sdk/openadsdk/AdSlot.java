package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's AdSlot (not served here): an ad request; its fields are not used. */
public class AdSlot {

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
