/*
 * Robolectric check that launching the app shows the login screen.
 */
package com.quanenix.servicestore;

import android.view.View;

import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A first start goes through CoreApplication and CoreActivity to the login screen with its fields. */
    @Test
    public void startShowsLoginScreen() {
        CoreActivity activity = App.launch();
        // These three views only need to exist in the layout and may be hidden. The next loop also
        // requires its views to be visible.
        for (int id : new int[]{R.id.fll_server, R.id.cb_ssl, R.id.btn_reset_password})
            assertNotNull(activity.findViewById(id));
        // The sign-in fields and button must be visible on a first start.
        for (int id : new int[]{R.id.fll_username, R.id.fll_password, R.id.cb_remember_me, R.id.btn_login})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }
}
