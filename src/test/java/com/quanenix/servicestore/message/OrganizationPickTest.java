/*
 * Checks the two ways the department field picks an organization: from a tree the server sends
 * inside the field, and from a tree whose levels are fetched one at a time. The first test also
 * confirms that the pick drives a later page's condition and that the chosen id is what the server
 * stores.
 */
package com.quanenix.servicestore.message;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrganizationPickTest extends BaseMessagesTest {

    /** A server below level 7 sends the tree with the field: the cascading list dialog picks from it. */
    @Test
    public void picksFromTheCascadingList() throws Exception {
        // A level below 7 makes the field carry its own tree; the tree built below is Company,
        // then IT, then Help desk.
        state().with("Versioning").put("ServerLevel", 6);
        // ProvideInfoTest.value finds the field with this id across the form's pages; its
        // OrganizationValue receives the tree.
        ObjectNode department = (ObjectNode) ProvideInfoTest.value(message("m-input-badge").path("ProvideDetails").path("Pages"), "a-dept")
                .path("OrganizationValue");
        ArrayNode company = department.putArray("ListItems");
        ObjectNode top = company.addObject().put("Value", "o-company").put("Description", "Company");
        top.putArray("ListItems").addObject().put("Value", "o-it").put("Description", "IT")
                .putArray("ListItems").addObject().put("Value", "o-helpdesk").put("Description", "Help desk");
        open(ProvideInfoTest.BADGE);
        fillFirstPage();
        tap("Next");
        pickFromList("How do you come to work?", "By bike");
        pickOrganization("Department", "Company", "IT", "Help desk");
        // The help desk pick meets the next page's condition, so the forward button reads Next
        // rather than Finish.
        assertEquals("Next", next().getText().toString()); // the help desk page follows
        tap("Next");
        waitFor("Shown only for the help desk.");
        tap("Finish");
        until("processed", () -> message("m-input-badge").path("Archived").asBoolean());
        assertEquals("o-helpdesk", ProvideInfoTest.value(message("m-input-badge").path("ProvideDetails").path("Pages"), "a-dept")
                .path("OrganizationValue").path("SelectedId").asText());
    }

    /** The tree loads each level from the server; with MustSelectLeaf only leaves can be picked. */
    @Test
    public void treePicksOnlyLeaves() throws Exception {
        open(ProvideInfoTest.BADGE);
        fillFirstPage();
        tap("Next");
        field("Department").performClick();
        frames();
        waitFor("Company");
        // Company has children, so under MustSelectLeaf its radio stays disabled; its expander
        // fetches the next level.
        assertFalse(rowOf(find("Company")).findViewById(R.id.rb_checked).isEnabled());
        rowOf(find("Company")).findViewById(R.id.iv_expander).performClick();
        frames();
        waitFor("Finance");
        assertTrue(rowOf(find("Finance")).findViewById(R.id.rb_checked).isEnabled());
        assertFalse(rowOf(find("Sales")).findViewById(R.id.rb_checked).isEnabled());
    }
}
