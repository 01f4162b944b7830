// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which is not served: ads are not rebuilt.
package com.bytedance.msdk.api.v2;

public class GMGdtOption {
    public static class Builder {
        public Builder setWxInstalled(boolean installed) { return this; }
        public Builder setOpensdkVer(String version) { return this; }
        public Builder setSupportH265(boolean support) { return this; }
        public Builder setSupportSplashZoomout(boolean support) { return this; }
        /**
         * Values are dropped here; the SDK's builder keeps them.
         */
        public GMGdtOption build() { return new GMGdtOption(); }
    }
}
