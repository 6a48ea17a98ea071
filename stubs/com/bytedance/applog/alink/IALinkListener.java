// Stand-in for the Bytedance AppLog attribution SDK (com.bytedance.applog): it sends and receives nothing.
package com.bytedance.applog.alink;

import java.util.Map;

public interface IALinkListener {
    void onALinkData(Map<String, String> routingInfo, Exception exception);

    void onAttributionData(Map<String, String> routingInfo, Exception exception);
}
