// Stand-in for the ad SDK's request config (com.coohua.adsdkgroup.config, not served here): what an ad is asked for.
package com.coohua.adsdkgroup.config;

public class BaseAdRequestConfig {
    private int requestPosId;
    private boolean goldPostion;
    private String adPage;
    private int position;
    private int widthDp;
    private int heightDp;

    public int getRequestPosId() {
        return requestPosId;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public static class Builder {
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setRequestPosId(int requestPosId) {
            config.requestPosId = requestPosId;
            return this;
        }

        public Builder setGoldPostion(boolean goldPostion) {
            config.goldPostion = goldPostion;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        /** The size an interstitial or image ad is shown at, in dp. */
        public Builder setSize(int widthDp, int heightDp) {
            config.widthDp = widthDp;
            config.heightDp = heightDp;
            return this;
        }

        public BaseAdRequestConfig build() {
            return config;
        }
    }
}
