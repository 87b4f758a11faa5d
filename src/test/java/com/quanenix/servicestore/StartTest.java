package com.quanenix.servicestore;

import android.view.View;

import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsLoginScreen() {
        CoreActivity activity = Robolectric.buildActivity(CoreActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fll_username).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
    }
}
