/*
 * Checks what the service details screen shows and how it reacts to input: header prices and
 * delivery times, the full description, the screenshot gallery with zoom and paging, and rating a
 * service with paged rating lists. Every test logs in through Services.loginToServices, which
 * resets the replacement server, then edits that server's state arrays directly to set up cases
 * such as failures, extra ratings or disabled rating. Touch input is synthesized as MotionEvents
 * (star taps, double taps, drags) and followed by idling or by advancing the looper clock so the
 * app's delayed work runs. The static helpers openDetails and showsDetails are shared with
 * ServiceActionsTest.
 */
package com.quanenix.servicestore.services;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.quanenix.servicestore.App;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.CoreActivity;
import com.quanenix.servicestore.modules.service.ui.TouchImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailsTest {

    @After
    public void closeActivities() {
        Services.closeAll();
    }

    static void openDetails(CoreActivity activity, String name) {
        Services.tapRow(activity, name);
        // Tapping only starts the load; the details screen appears after the app's request
        // returns, hence the wait keyed on the shown name.
        App.waitFor("the details of " + name, () -> showsDetails(activity, name));
    }

    static boolean showsDetails(CoreActivity activity, String name) {
        // Before the details fragment is inflated the lookup returns null, and a details view left
        // behind another screen is not shown, so both cases count as not showing.
        View details = activity.findViewById(R.id.screen_service_details);
        return details != null && details.isShown()
                && ((TextView) details.findViewById(R.id.tv_service_name)).getText().toString().equals(name);
    }

    static RatingBar myRating(CoreActivity activity) {
        return (RatingBar) activity.findViewById(R.id.rb_my_rating);
    }

    /** Taps a star of the rating bar (1 to 5). */
    static void rate(RatingBar bar, int stars) {
        // Aims at the horizontal middle of the chosen star, assuming five equal-width stars: on a
        // 500-pixel-wide bar, 4 stars gives 500 * 3.5 / 5 = 350.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        long now = android.os.SystemClock.uptimeMillis();
        // The fixed y of 5 keeps the touch inside the bar's top edge, and a single down/up pair at
        // one spot is read as a tap rather than a drag.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, 5, 0));
        // Idling lets the bar's change listener and any resulting request start before the caller
        // checks.
        App.idle();
    }

    @Test
    public void showsServiceDetails() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        openDetails(activity, "Laptop");
        // The ratings and description arrive after the header, so the test waits for text from
        // both before reading the visible texts.
        App.waitFor("the ratings and description", () -> App.shows(activity, "Erin Evans")
                && App.shows(activity, "A 14-inch laptop with docking station."));
        List<String> texts = App.visibleTexts(activity);
        for (String shown : new String[]{"1200 EUR", "(2)", "Request", "Service description", "Bob Brown"})
            assertTrue(shown + " in " + texts, texts.contains(shown));
        assertTrue(App.shows(activity, "3 days"));
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rb_header_rating)).getRating(), 0.01);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        // The deliveries sheet stays hidden for a service the user has no deliveries of, unlike
        // the phone checked below.
        assertFalse(activity.findViewById(R.id.bs_deliveries).isShown());

        activity.onBackPressed();
        App.idle();
        openDetails(activity, "Mobile phone");
        texts = App.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("Deliveries (1)") && texts.contains("1/2") && texts.contains("Return"));
    }

    @Test
    public void headerShowsFreeAndShortOrUnknownDeliveryTimes() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        ((ObjectNode) App.server().state().withArray("Services").get(2)).put("AverageDeliverySeconds", 45);
        openDetails(activity, "Office suite");
        assertTrue(App.visibleTexts(activity).contains("Free"));
        assertTrue(App.shows(activity, "Less than a minute"));
        activity.onBackPressed();
        App.idle();
        openDetails(activity, "Web mail");
        assertTrue(App.visibleTexts(activity).contains("Free"));
        // When the delivery row is hidden it is not shown at all, rather than shown with
        // placeholder text.
        assertFalse(activity.findViewById(R.id.ll_delivery).isShown());
    }

    @Test
    public void readsTheFullDescription() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        openDetails(activity, "Design tools");
        App.waitFor("show more", () -> activity.findViewById(R.id.btn_more).isShown());
        activity.findViewById(R.id.btn_more).performClick();
        // The expanded text must include a line that only the full description contains.
        App.waitFor("the whole description", () -> App.shows(activity, "Training: see https://design.example.com/training"));
        assertFalse(App.shows(activity, "Show more"));
        activity.onBackPressed();
        App.idle();
        // After Back the details screen shows the short description again.
        assertTrue(App.shows(activity, "Drawing and photo editing tools."));
    }

    /**
     * ViewPager lays pages side by side, each one pager-width wide, so a page's left edge is page
     * * width: with width 480, page 1 sits at 480. Returns null until that page has been laid out.
     */
    private static TouchImageView image(CoreActivity activity, int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_gallery);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == page * pager.getWidth())
                return child.findViewById(R.id.niv_image);
        }
        return null;
    }

    /**
     * The horizontal scale of the image matrix stands for the zoom level; uniform scaling makes
     * the vertical value equal.
     */
    private static float zoom(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Two short taps at the centre 120 ms apart, each lasting 40 ms, so the gesture detector sees
     * a double tap.
     */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 120, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 120, t + 160, MotionEvent.ACTION_UP, x, y, 0));
        App.idle();
    }

    @Test
    public void galleryTurnsAndZoomsScreenshots() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        openDetails(activity, "Laptop");
        RecyclerView shots = (RecyclerView) activity.findViewById(R.id.rv_images);
        shots.getChildAt(0).performClick();
        // Comparing constant states tells apart the placeholder thumbnail from a loaded
        // screenshot, since drawables built from the same resource share one state.
        android.graphics.drawable.Drawable.ConstantState placeholder = activity.getResources().getDrawable(R.drawable.service_thumbnail).getConstantState();
        // The image loader hands out responses in batches after a short delay: the app's clock runs.
        Services.await("the gallery's first screenshot", () -> activity.findViewById(R.id.vp_gallery) != null && image(activity, 0) != null
                && image(activity, 0).getDrawable() != null && image(activity, 0).getDrawable().getConstantState() != placeholder);
        // Opening the gallery hides the action bar; the end of the test checks that Back shows it
        // again.
        assertFalse(activity.getSupportActionBar().isShowing());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_gallery);
        assertEquals(0, pager.getCurrentItem());

        TouchImageView first = image(activity, 0);
        float fitted = zoom(first);
        doubleTap(first);
        // One double tap zooms to 2.5 times the fitted scale.
        assertEquals(fitted * 2.5f, zoom(first), 0.01);

        float[] before = new float[9], after = new float[9];
        first.getImageMatrix().getValues(before);
        // While zoomed, a leftward drag of a third of the width must pan the image (translation x
        // decreases) instead of turning the page.
        Services.drag(pager, pager.getWidth() / 2f, pager.getHeight() / 2f, -pager.getWidth() / 3f, 0);
        // Settling runs computeScroll frame by frame, without which the pager would not finish any
        // scroll.
        Services.settle(activity, 600);
        first.getImageMatrix().getValues(after);
        assertEquals("a drag pans the zoomed image", 0, pager.getCurrentItem());
        assertTrue(after[Matrix.MTRANS_X] < before[Matrix.MTRANS_X]);

        doubleTap(first);
        assertEquals(fitted, zoom(first), 0.01);
        // Back at fitted zoom, a drag from near the right edge across 80% of the width is long
        // enough to turn to the second page.
        Services.drag(pager, pager.getWidth() - 10, pager.getHeight() / 2f, -pager.getWidth() * 0.8f, 0);
        Services.settle(activity, 600);
        assertEquals(1, pager.getCurrentItem());

        activity.onBackPressed();
        App.waitFor("the details again", () -> showsDetails(activity, "Laptop"));
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    /** On a tablet the full description is a dialog screen; a screen opened from it (here by a push tap) closes it, so Back skips it. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void backFromAScreenOpenedOverADialogScreenGoesToTheScreenBelowIt() throws Exception {
        // The qualifiers in Config give a landscape tablet-sized screen, where the full
        // description opens as a dialog rather than a full screen.
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        openDetails(activity, "Design tools");
        App.waitFor("show more", () -> activity.findViewById(R.id.btn_more).isShown());
        activity.findViewById(R.id.btn_more).performClick();
        App.waitFor("the description dialog", () -> dialog() != null && dialog().findViewById(R.id.ext_description) != null);

        // Delivering the intent through onNewIntent mimics a push tap reaching the running
        // activity instead of starting a new one.
        Intent open = new Intent(activity, CoreActivity.class).putExtra("messages", true);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, open);
        App.waitFor("the messages screen", () -> App.shows(activity, "Inbox") && dialog() == null);

        activity.onBackPressed();
        App.waitFor("the details", () -> showsDetails(activity, "Design tools"));
        assertEquals(null, dialog());
        assertFalse(App.shows(activity, "Inbox"));
    }

    /**
     * Only a dialog that is still showing counts, since the latest dialog may already have been
     * dismissed.
     */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static float headerRating(CoreActivity activity) {
        return ((RatingBar) activity.findViewById(R.id.rb_header_rating)).getRating();
    }

    @Test
    public void ratesAndPagesRatings() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        openDetails(activity, "Laptop");
        // The rating bar for the user's own rating and the other users' ratings load separately,
        // so both are awaited.
        App.waitFor("my rating and the ratings", () -> myRating(activity).isShown() && App.shows(activity, "Erin Evans"));
        assertTrue(App.shows(activity, "(2)"));
        assertEquals(4.5f, headerRating(activity), 0);
        assertEquals(0f, myRating(activity).getRating(), 0);
        assertFalse(App.shows(activity, "Show more"));

        // A one-star rating from this user becomes the third rating for the service.
        rate(myRating(activity), 1);
        App.waitFor("the saved rating", () -> App.shows(activity, "Tap a star") && myRating(activity).isShown());
        assertEquals(1f, myRating(activity).getRating(), 0);
        Services.tap(activity, "\uf021");
        // After the tap the count reads (3), so the header now includes the new rating.
        App.waitFor("the new average", () -> App.shows(activity, "(3)"));
        assertEquals(3.5f, headerRating(activity), 0);

        ArrayNode ratings = App.server().state().withArray("Ratings");
        // Thirty extra ratings raise the total to 33, enough for the details screen to show only
        // its first four and offer Show more.
        for (int i = 0; i < 30; i++)
            ratings.addObject().put("ServiceId", "s-laptop").put("PersonId", "p-frank").put("Rating", 3).put("TimeStamp", "2020-01-01T00:00:00");
        Services.tap(activity, "\uf021");
        App.waitFor("more ratings", () -> App.shows(activity, "(33)"));
        App.waitFor("the first four ratings", () -> ((RecyclerView) activity.findViewById(R.id.rv_ratings)).getAdapter().getItemCount() == 4
                && App.shows(activity, "Show more"));
        Services.tap(activity, "Show more");
        // The full ratings list first holds 24 of the 33 ratings; the rest arrives as a second
        // page after scrolling.
        App.waitFor("the ratings list", () -> Services.visibleList(activity) != null && Services.loaded(activity) == 24);
        // Paging the list must not reset the user's own rating shown above it.
        assertEquals(1f, myRating(activity).getRating(), 0);
        Services.swipeUp(activity);
        App.waitFor("the second page", () -> Services.loaded(activity) == 33);
    }

    @Test
    public void aFailedDetailsLoadAlertsAndOpensNothing() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        ArrayNode services = App.server().state().withArray("Services");
        // Removes the first service from server state after the list has loaded, so its row is
        // still tappable while the details request fails.
        services.remove(0);
        Services.tapRow(activity, "Laptop");
        App.waitFor("the alert", () -> App.shows(activity, "The server could not handle the request"));
        // A failed load leaves the details screen uninflated, not shown empty.
        assertEquals(null, activity.findViewById(R.id.screen_service_details));
    }

    @Test
    public void aFailedRatingResetsTheBarAndMayBeRetried() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        openDetails(activity, "Office suite");
        App.waitFor("my rating", () -> myRating(activity).isShown());
        // The same positional service entry is reused so the test can turn rating off and on again
        // between attempts.
        ObjectNode office = (ObjectNode) App.server().state().withArray("Services").get(2);
        office.put("RatingEnabled", false);
        rate(myRating(activity), 4);
        App.waitFor("the failure", () -> App.shows(activity, "Your rating could not be saved") && myRating(activity).isShown());
        // The bar falls back to zero after the failure instead of keeping the rejected stars.
        assertEquals(0f, myRating(activity).getRating(), 0);

        office.put("RatingEnabled", true);
        rate(myRating(activity), 4);
        App.waitFor("the saved rating", () -> App.shows(activity, "Tap a star") && myRating(activity).isShown());
        // The retry with rating re-enabled keeps the chosen four stars.
        assertEquals(4f, myRating(activity).getRating(), 0);
    }

    @Test
    public void ratingOnTheRatingsListKeepsItPaging() throws Exception {
        CoreActivity activity = Services.loginToServices("alice", "alice123");
        ArrayNode ratings = App.server().state().withArray("Ratings");
        for (int i = 0; i < 30; i++)
            ratings.addObject().put("ServiceId", "s-laptop").put("PersonId", "p-frank").put("Rating", 3).put("TimeStamp", "2020-01-01T00:00:00");
        openDetails(activity, "Laptop");
        App.waitFor("show more", () -> App.shows(activity, "Show more"));
        Services.tap(activity, "Show more");
        // Waits for the ratings list to show its first page and the user's rating bar before
        // rating from there.
        App.waitFor("the ratings list", () -> Services.visibleList(activity) != null && Services.loaded(activity) == 24
                && myRating(activity).isShown());
        rate(myRating(activity), 2);
        App.waitFor("the saved rating", () -> App.shows(activity, "Tap a star") && myRating(activity).isShown());
        // Swipes up to five times and stops early once all 33 ratings are loaded; each swipe is
        // followed by about a second of real time for the next page to arrive.
        for (int i = 0; i < 5 && Services.loaded(activity) < 33; i++) {
            Services.swipeUp(activity);
            long until = System.currentTimeMillis() + 1000;
            App.waitFor("a while", () -> System.currentTimeMillis() > until);
        }
        // Rating from the ratings list must not stop the list from loading its later pages.
        assertEquals(33, Services.loaded(activity));
    }
}
