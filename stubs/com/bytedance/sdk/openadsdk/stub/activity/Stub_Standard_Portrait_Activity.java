// Stand-in for an activity of the Pangle/CSJ ad SDK, referenced by class only: it serves no real ads.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
