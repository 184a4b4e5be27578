// Stand-in for the ad SDK's AdSlot (the ad service is not rebuilt here): an ad request. It keeps only the
// code id and the reward that the stand-in's loads and shows read; the other setters are accepted as-is.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final String rewardName;
    final int rewardAmount;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
    }

    public static class Builder {
        private String codeId;
        private String rewardName;
        private int rewardAmount;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
