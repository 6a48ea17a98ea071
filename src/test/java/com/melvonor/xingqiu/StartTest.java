package com.melvonor.xingqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.melvonor.xingqiu.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import standin.AppTestRunner;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheProtocolDialog() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(dialog.getDialog());
        Button agree = dialog.getDialog().findViewById(R.id.btn_agree);
        assertEquals("同意", agree.getText().toString());
    }
}
