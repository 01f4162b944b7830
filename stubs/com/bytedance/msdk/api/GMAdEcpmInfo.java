// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which is not served: ads are not rebuilt.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    /**
     * Fixed empty text here; the SDK reports the shown ad's values.
     */
    public String getAdNetworkRitId() {
        return "";
    }

    public String getAdnName() {
        return "";
    }

    public String getPreEcpm() {
        return "";
    }
}
