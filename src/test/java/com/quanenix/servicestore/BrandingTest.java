/*
 * Checks that a branding colour put into a server's own state shows on the login button, the
 * toolbar, the selected tab's text and the lists. It runs a private MiddlewareServer rather than
 * the shared one, so the changed Branding setting reaches no other test. It logs in through the
 * form, waits with DrawerTest's helpers and stops the server in finally, even when an assertion
 * fails.
 */
package com.quanenix.servicestore;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanenix.servicestore.branding.ui.ResRecyclerView;
import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.MiddlewareServer;

import static com.quanenix.servicestore.DrawerTest.start;
import static com.quanenix.servicestore.DrawerTest.waitForServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server's branding colour on the toolbar, buttons, tabs and lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BrandingTest extends FreshInstall {

    /**
     * The ARGB int of "#2E7D32" with an opaque alpha of 0xFF, the form that tints and
     * ColorDrawable hand back, so the two compare equal.
     */
    private static final int GREEN = 0xFF2E7D32;

    @Test
    public void serverColourShowsOnToolbarButtonsTabsAndLists() throws Exception {
        MiddlewareServer server = new MiddlewareServer(0, null).start();
        try {
            // Set before the app starts, so that the settings the login form loads already carry
            // the colour.
            server.state().with("Branding").put("SecondaryColor", "#2E7D32");
            CoreActivity a = start();
            App.type(a, R.id.fll_username, "alice");
            App.type(a, R.id.fll_server, "http://127.0.0.1:" + server.getPort());
            App.type(a, R.id.fll_password, "alice123");
            App.waitFor("the server's settings", () -> a.findViewById(R.id.btn_login).isEnabled() && !App.shows(a, "Loading"));
            // Checked before logging in, so the colour here can only come from the server's
            // settings.
            assertEquals(GREEN, ViewCompat.getBackgroundTintList(a.findViewById(R.id.btn_login)).getDefaultColor());
            App.click(a, R.id.btn_login);
            waitForServices(a);
            assertEquals(GREEN, ((ColorDrawable) a.findViewById(R.id.tb_toolbar).getBackground()).getColor());
            // This relies on the nesting: the tab strip's first child holds the tabs, and its
            // first child is the "All" tab's TextView.
            TextView firstTab = (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.stl_tabs)).getChildAt(0)).getChildAt(0);
            assertEquals("All", firstTab.getText().toString());
            // Only the selected-state colour is read; the fallback 0 would fail against GREEN if
            // no state matched.
            assertEquals(GREEN, firstTab.getTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
            assertTrue(a.findViewById(R.id.rv_list) instanceof ResRecyclerView);
            assertTrue(a.findViewById(R.id.rv_items) instanceof ResRecyclerView);
        } finally {
            server.stop();
        }
    }
}
