// Stand-in for the Umeng one-tap login SDK (com.umeng.umverify): it acts as a phone with a carrier number.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
