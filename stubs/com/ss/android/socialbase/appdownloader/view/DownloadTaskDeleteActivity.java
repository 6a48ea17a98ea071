// Stand-in for an activity of the Bytedance ad download library, referenced by class only: it serves no real ads.
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class DownloadTaskDeleteActivity extends Activity {
}
