/*
 * Logs in as "alice" and waits until the services screen appears, with its navigation container
 * and the "Services" text.
 */
package com.quanenix.servicestore;

import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logsInToServices() throws Exception {
        CoreActivity activity = App.login("alice", "alice123");
        try {
            App.waitFor("services screen", () -> activity.findViewById(R.id.fl_navigation_container) != null
                    && App.shows(activity, "Services"));
        } finally {
            // The screen dump is printed even when the wait fails, so a failed run still shows
            // what was on screen.
            System.out.println(App.screen(activity));
        }
    }
}
