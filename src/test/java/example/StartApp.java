package example;

import android.os.Looper;

import com.quanenix.servicestore.App;
import com.quanenix.servicestore.core.app.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MiddlewareServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the app's host here. This starts the replacement server, launches CoreActivity (with
 * CoreApplication, from the manifest) as Android would, and prints what the screen shows.
 * Options: -Dport=N for the server, -Dqualifiers=... for the device (e.g. sw720dp-land for a tablet).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MiddlewareServer server = new MiddlewareServer(Integer.getInteger("port", 0), null).start();
        System.out.println("Replacement server: http://127.0.0.1:" + server.getPort());
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty())
            RuntimeEnvironment.setQualifiers(qualifiers);
        CoreActivity activity = Robolectric.buildActivity(CoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("---- screen ----");
        System.out.println(App.screen(activity));
        server.stop();
    }
}
