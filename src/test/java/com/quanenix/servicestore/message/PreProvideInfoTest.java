/*
 * Checks a service request that first asks for information. From the service list, the Request
 * action opens the form, and finishing it stores a transaction that carries the answers.
 * vpnTransaction reads that transaction from the server state, and find() looks for visible text
 * inside one row, since the same word may appear in other rows.
 */
package com.quanenix.servicestore.message;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.quanenix.servicestore.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PreProvideInfoTest extends BaseMessagesTest {

    /** Requesting a service whose check asks for information: the form first, then the request. */
    @Test
    public void providesInformationBeforeARequest() throws Exception {
        activity = App.login("alice", "alice123");
        until("the services", () -> list() != null && list().getAdapter().getItemCount() > 0);
        View vpn = row(list(), "VPN access");
        until("the service's actions", () -> find(vpn, "Request") != null);
        View request = find(vpn, "Request");
        // The Request label itself does not take clicks, so the loop climbs to the nearest
        // clickable ancestor.
        while (!request.isClickable())
            request = (View) request.getParent();
        request.performClick();
        frames();
        waitFor("Tell us why and from where you need VPN access.");
        // Nothing is filled yet, so the forward button starts off.
        assertFalse(next().isEnabled());
        type("Reason", "Working from home");
        pickFromList("Region", "Europe");
        tap("Finish");
        // The request is stored as a transaction whose Information holds the form's pages with the
        // answers.
        until("the request", () -> vpnTransaction() != null);
        JsonNode pages = vpnTransaction().path("Information").path("ProvideDetails").path("Pages");
        assertEquals("Working from home", ProvideInfoTest.value(pages, "v-reason").path("TextValue").path("Value").asText());
        assertEquals("eu", ProvideInfoTest.value(pages, "v-region").path("ListValue").path("SelectedValue").asText());
        until("the form closed", () -> !App.shows(activity, "Tell us why and from where you need VPN access."));
    }

    /**
     * Returns the first transaction for the VPN service and this person, or null while none is
     * stored, which the wait above relies on.
     */
    private static JsonNode vpnTransaction() {
        for (JsonNode t : state().path("Transactions"))
            if (t.path("ServiceId").asText().equals("s-vpn") && t.path("PersonId").asText().equals("p-alice"))
                return t;
        return null;
    }

    private static View find(View view, String text) {
        // contentEquals compares the shown CharSequence, so styled text matches too; only the
        // view's own visibility is checked, not its parents'.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())
                && view.getVisibility() == View.VISIBLE)
            return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
