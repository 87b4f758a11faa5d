/*
 * Inflates every layout in R.layout inside a running CoreActivity, through the activity's own
 * LayoutInflater, which carries the app's branding factory. A layout fails the test if its
 * inflation throws.
 */
package com.quanenix.servicestore;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout inflates in the running activity, through the app's branding factory. */
    @Test
    public void everyLayoutInflates() throws Exception {
        CoreActivity activity = App.launch();
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Field field : R.layout.class.getFields()) {
            // Prefixes taken by the support libraries' layouts, which are merged into R.layout,
            // are skipped. With attachToRoot true, inflate returns the FrameLayout, so a throw is
            // what fails the test.
            if (!field.getName().startsWith("abc_") && !field.getName().startsWith("design_")
                    && !field.getName().startsWith("notification_") && !field.getName().startsWith("support_")
                    && !field.getName().startsWith("select_dialog_"))
                assertNotNull(field.getName(), inflater.inflate(field.getInt(null), new FrameLayout(activity), true));
        }
    }
}
