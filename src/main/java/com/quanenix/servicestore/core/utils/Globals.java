/*
 * Static helpers shared across the app. Most methods turn a request (open a screen, show a dialog
 * or picker, go back, toggle the menu or action bar) into an Intent with an action string and a
 * Bundle, and send it through the private broadcast method on the LocalBroadcastManager bound to
 * ApplicationContext. The only shared mutable state is syncNextCall, a one-shot flag that
 * setSyncNextCall raises and broadcast clears after the next send, and isRunningTest, which caches
 * a classpath probe. The other methods are standalone utilities for pixels and bitmaps, file sizes
 * and cache files, URLs, JavaScript regex checks through Rhino, HTML spanning, permissions,
 * chooser intents and mapping navigation keys to screen resource ids.
 */
package com.quanenix.servicestore.core.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.os.ResultReceiver;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.QuoteSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.ui.TabsAdapter;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen;
import com.quanenix.servicestore.modules.message.network.OrganizationCheck;
import com.quanenix.servicestore.modules.message.utils.CascadingListItem;
import com.quanenix.servicestore.modules.message.utils.DynamicCascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceCascading;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceDynamicCascading;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;
import com.quanenix.servicestore.modules.service.bean.ListAttributeItem;
import com.quanenix.servicestore.modules.service.utils.ServiceActionContainer;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.nightwhistler.htmlspanner.HtmlSpanner;
import net.nightwhistler.htmlspanner.SpanStack;
import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.regexp.NativeRegExp;
import org.mozilla.javascript.regexp.RegExpImpl;

/**
 * Every member is static, so the two mutable fields are shared by the whole process.
 */
public class Globals {

    /**
     * Stays null until the first isRunningTest call, which probes the classpath once and stores
     * the answer here.
     */
    private static AtomicBoolean isRunningTest;
    /**
     * Two seconds, expressed in the same unit as DateTimeUtils.SECOND; the transaction delay below
     * is five of that unit.
     */
    public static final long SERVICE_REFRESH_DELAY = 2L * DateTimeUtils.SECOND;
    public static final long TRANSACTION_REFRESH_DELAY = 5L * DateTimeUtils.SECOND;

    /**
     * Puts directories ahead of files. Pairs of the same kind return 0, so a stable sort keeps
     * their original relative order. Any pair the first two branches don't match, such as a path
     * that is neither file nor directory, returns 1.
     */
    public static class FileTypeComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            int result = 0;
            // If file1 is a folder and file2 is a file put file1 before file2
            if (file1.isDirectory() && file2.isFile())
                result = -1;
                // If file1 and file2 are the same type keep their order
            else if ((file1.isDirectory() && file2.isDirectory()) ||
                    (file1.isFile() && file2.isFile()))
                result = 0;
                // Otherwise put file1 after file2
            else
                result = 1;
            return result;
        }
    }

    public static Class getGenericParameter(Object object) {
        return getGenericParameter(object, 0);
    }

    /**
     * Climbs the superclass chain from the runtime class until it reaches a class whose generic
     * superclass carries type arguments. It then returns the raw class of the argument at
     * position. For example, for a subclass of Base<List<String>>, position 0 gives List.class.
     */
    public static Class getGenericParameter(Object object, int position) {
        Class c = object.getClass();
        // Intermediate subclasses that add no type arguments of their own are skipped here, so a
        // grandchild of Base<Foo> still resolves Foo.
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        ParameterizedType parameterizedType = (ParameterizedType) c.getGenericSuperclass();
        Type[] type = parameterizedType.getActualTypeArguments();
        if (type != null && type.length > position) {
            if (type[position] instanceof Class) {
                return (Class<Object>) type[position];
            } else if (type[position] instanceof ParameterizedType) {
                // A parameterized argument such as Map<K,V> is reduced to its raw class, Map.
                return  (Class<Object>) ((ParameterizedType) type[position]).getRawType();
            }
        }
        // Reached for type variables, wildcards, generic arrays or a position past the end of the
        // argument list.
        return null;
    }

    public static void requestAction(String action) {
        requestAction(action, null);
    }

    /**
     * Every action request carries its parameters under ARG_BUNDLE.
     */
    public static void requestAction(String action, Bundle args) {
        Intent intent = new Intent(action);

        // A missing Bundle is replaced with an empty one, so the ARG_BUNDLE extra is never null on
        // this path.
        if (args == null) {
            args = new Bundle();
        }

        intent.putExtra("ARG_BUNDLE", args);

        broadcast(intent);
    }

    public static void requestScreen(String screenId) {
        requestScreen(screenId, null);
    }

    public static void requestScreen(String screenId, Bundle args) {
        requestScreen(screenId, true, args);
    }

    /**
     * Sends the screen-add action with the screen key and listener flag as separate extras. Unlike
     * requestAction, args is stored as given, so ARG_BUNDLE may be null here.
     */
    public static void requestScreen(String screenId, boolean useOnCloseListener, Bundle args) {
        Intent intent = new Intent("action.com.quanenix.servicestore.screen.add");
        intent.putExtra("ARG_SCREEN_ID", screenId);
        intent.putExtra("ARG_USE_ON_CLOSE_LISTENER", useOnCloseListener);
        intent.putExtra("ARG_BUNDLE", args);

        broadcast(intent);
    }

    public static void requestFirstScreen(String screenId) {
        requestFirstScreen(screenId, null);
    }

    public static void requestFirstScreen(String screenId, Bundle args) {
        requestFirstScreen(screenId, true, args);
    }

    /**
     * Same extras as requestScreen, but sent under the separate screen.add.first action.
     */
    public static void requestFirstScreen(String screenId, boolean useOnCloseListener, Bundle args) {
        Intent intent = new Intent("action.com.quanenix.servicestore.screen.add.first");
        intent.putExtra("ARG_SCREEN_ID", screenId);
        intent.putExtra("ARG_USE_ON_CLOSE_LISTENER", useOnCloseListener);
        intent.putExtra("ARG_BUNDLE", args);

        broadcast(intent);
    }

    /**
     * Sends the message as a string resource id under ARG_INT. showAlertString uses the same
     * action with literal text under ARG_STRING.
     */
    public static void showAlert(@StringRes int message) {
        Bundle args = new Bundle();
        args.putInt("ARG_INT", message);
        requestAction("action.com.quanenix.servicestore.dialog.show", args);
    }

    public static void showAlertString(String message) {
        Bundle args = new Bundle();
        args.putString("ARG_STRING", message);
        requestAction("action.com.quanenix.servicestore.dialog.show", args);
    }

    /**
     * One-shot switch read and reset by broadcast; setSyncNextCall is the only way to raise it.
     */
    private static boolean syncNextCall = false;

    /**
     * Every helper in this class that sends an Intent ends here.
     */
    private static void broadcast(Intent intent) {

        // sendBroadcastSync runs the matching receivers before returning. sendBroadcast only
        // queues the Intent for later delivery.
        if (syncNextCall) {
            LocalBroadcastManager.getInstance(ApplicationContext.get()).sendBroadcastSync(intent);
        } else {
            LocalBroadcastManager.getInstance(ApplicationContext.get()).sendBroadcast(intent);
        }

        // Cleared after each send, so setSyncNextCall affects exactly one following request.
        syncNextCall = false;
    }

    /**
     * Uses the default loading text and is not cancelable.
     */
    public static void showLoading() {
        showLoading(R.string.str_loading);
    }

    public static void showLoading(boolean cancelable){
        showLoading(R.string.str_loading, cancelable);
    }
    public static void showLoading(@StringRes int message) {
        showLoading(message, false);
    }

    /**
     * Both the text resource and the cancelable flag travel in the Bundle; the string overloads
     * use ARG_STRING instead of ARG_INT.
     */
    private static void showLoading(int message, boolean cancelable) {
        Bundle args = new Bundle();
        args.putInt("ARG_INT", message);
        args.putBoolean("ARG_BOOLEAN", cancelable);
        requestAction("action.com.quanenix.servicestore.dialog.loading", args);
    }

    public static void showLoadingString(String message) {
        showLoadingString(message, false);
    }
    public static void showLoadingString(String message, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString("ARG_STRING", message);
        args.putBoolean("ARG_BOOLEAN", cancelable);
        requestAction("action.com.quanenix.servicestore.dialog.loading", args);
    }

    public static void dismissDialog() {
        requestAction("action.com.quanenix.servicestore.dialog.dismiss");
    }

    /**
     * Goes through requestAction, so the back request always carries a Bundle, empty when none is
     * passed.
     */
    public static void goBack() {
        requestAction("action.com.quanenix.servicestore.back");
    }

    public static void goBack(Bundle args) {
        requestAction("action.com.quanenix.servicestore.back", args);
    }

    /**
     * Built directly rather than through requestAction, so this Intent has only ARG_SCREEN_ID and
     * no ARG_BUNDLE.
     */
    public static void goBackTo(String screenId) {
        Intent intent = new Intent("action.com.quanenix.servicestore.back.to");
        intent.putExtra("ARG_SCREEN_ID", screenId);
        broadcast(intent);
    }

    public static void setTitle(@StringRes int title) {
        Bundle args = new Bundle();
        args.putInt("ARG_INT", title);
        requestAction("action.com.quanenix.servicestore.title.set", args);
    }

    /**
     * Scales by display density and adds 0.5 before the int cast, rounding to nearest for positive
     * values. Example: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(int dp) {
        float scale = ApplicationContext.get().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns a new square bitmap whose side is the shorter edge of the source, cut to the shape
     * of the mask resource. The mask is decoded and scaled to that square before compositing.
     */
    public static Bitmap maskDrawable(Bitmap bitmap, @DrawableRes int maskRes) {
        Canvas canvas = new Canvas();
        Bitmap mask = BitmapFactory.decodeResource(ApplicationContext.get().getResources(), maskRes);

        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());

        mask = Bitmap.createScaledBitmap(mask, side, side, true);

        Bitmap masked = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // Negative offsets centre the crop. Example: a 200x100 source gives side 100, dx = -50 and
        // dy = 0, so the middle 100 columns land in the square.
        int dx = (side - bitmap.getWidth()) / 2;
        int dy = (side - bitmap.getHeight()) / 2;

        canvas.setBitmap(masked);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        canvas.drawBitmap(bitmap, dx, dy, paint);
        // DST_IN keeps the already drawn source pixels only where the mask has alpha, scaled by
        // that alpha; transparent mask areas become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);

        return masked;
    }

    public static void setMenuVisible() {
        setMenuVisible(true);
    }

    /**
     * The flag goes to the receiver under ARG_BOOLEAN; setMenuEnabled uses the same key under its
     * own action.
     */
    public static void setMenuVisible(boolean visible) {
        Bundle args = new Bundle();
        args.putBoolean("ARG_BOOLEAN", visible);
        requestAction("action.com.quanenix.servicestore.menu.visible", args);
    }

    public static void setMenuEnabled() {
        setMenuEnabled(true);
    }

    public static void setMenuEnabled(boolean enabled) {
        Bundle args = new Bundle();
        args.putBoolean("ARG_BOOLEAN", enabled);
        requestAction("action.com.quanenix.servicestore.menu.enabled", args);
    }

    public static void notifyScreenChanged(String screen) {
        Bundle args = new Bundle();
        args.putString("ARG_STRING", screen);
        requestAction("action.com.quanenix.servicestore.screen.change", args);
    }

    /**
     * Uses the view's window token, so the view should be attached to a window for the call to
     * reach the keyboard.
     */
    public static void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) ApplicationContext.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True only when an active network exists and reports connected. Nothing here checks that a
     * server is reachable.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static void openExternalUrl(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);

        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme())) {
            uri = Uri.parse("http://" + url);
        }

        i.setData(uri);
        // Any exception from startActivity, such as no app handling the Intent, is swallowed, and
        // the call simply does nothing.
        try {
            context.startActivity(i);
        } catch (Exception e) {
        }
    }

    public static void setActionBarVisible(boolean visible) {
        Bundle args = new Bundle();
        args.putBoolean("ARG_BOOLEAN", visible);
        requestAction("action.com.quanenix.servicestore.actionbar.visible", args);
    }

    public static void requestServiceAction(ServiceActionContainer tag) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_SERIALIZABLE", tag);
        requestAction("action.com.quanenix.servicestore.service", args);
    }

    /**
     * The Date is added only when given, so the picker receives no DIALOG_ARG_DATE for null. The
     * chosen value comes back through the ResultReceiver. showDatePicker follows the same pattern.
     */
    public static void showTimePicker(Date defaultValue, ResultReceiver messenger) {
        Bundle args = new Bundle();
        if (defaultValue != null) {
            args.putSerializable("DIALOG_ARG_DATE", defaultValue);
        }
        args.putParcelable("DIALOG_ARG_RESULT_RECEIVER", messenger);
        requestAction("action.com.quanenix.servicestore.dialog.picker.time", args);
    }


    public static void showDatePicker(Date defaultValue, ResultReceiver messenger) {
        Bundle args = new Bundle();
        if (defaultValue != null) {
            args.putSerializable("DIALOG_ARG_DATE", defaultValue);
        }
        args.putParcelable("DIALOG_ARG_RESULT_RECEIVER", messenger);
        requestAction("action.com.quanenix.servicestore.dialog.picker.date", args);
    }

    /**
     * Depth-first, pre-order flattening. Each item is appended before its children and gets its
     * depth written into the item itself. Example: a root with two children yields root (0),
     * child1 (1), child1's children (2), then child2 (1).
     */
    public static void flattenListAttributeTree(List<ListAttributeItem> output, List<ListAttributeItem> input, int level) {
        if (input != null) {
            for (ListAttributeItem item : input) {
                item.setLevel(level);
                output.add(item);
                flattenListAttributeTree(output, item.getListItems(), level + 1);
            }
        }
    }

    public static boolean isEmptyCollection(Collection coll) {
        return coll == null || coll.isEmpty();
    }

    /**
     * Does nothing without a listener. items must be a Serializable List implementation such as
     * ArrayList, or the cast throws ClassCastException. A null items argument becomes an empty
     * list.
     */
    public static void showSingleChoiceCascadingPicker(List<CascadingListItem> items, ArrayList<Integer> selected, CascadingDropdownConfiguration cascadingDropdownConfiguration, OnSelectSingleChoiceCascading listener) {

        if (items == null) {
            items = new ArrayList<>();
        }

        if (listener != null) {
            Bundle args = new Bundle();
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_CASCADING_ITEMS", (Serializable) items);
            args.putString("DIALOG_ARG_TITLE", null);
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED", selected);
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_CASCADING_LISTENER", listener);
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_CASCADING_CONFIGURATION", cascadingDropdownConfiguration);
            requestAction("ACTION_DIALOG_PICKER_SINGLE_CASCADING", args);
        }
    }

    /**
     * Same gating as the static cascading picker: nothing is sent without a listener. It also
     * passes the required flag, the selected id as a String, and the organization check result.
     */
    public static void showSingleChoiceCascadingDynamicPicker(ArrayList<DynamicCascadingListItem> items, boolean required, String selected, CascadingDropdownConfiguration cascadingDropdownConfiguration, OrganizationCheck checkResult, OnSelectSingleChoiceDynamicCascading listener) {

        if (items == null) {
            items = new ArrayList<>();
        }

        if (listener != null) {
            Bundle args = new Bundle();
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_ITEMS", items);
            args.putString("DIALOG_ARG_TITLE", null);
            args.putBoolean("DIALOG_ARG_SINGLE_CHOICE_REQUIRED", required);
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED_ID", selected);
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_LISTENER", listener);
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_CASCADING_CONFIGURATION", cascadingDropdownConfiguration);
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_CASCADING_ORG_CHECK", checkResult);
            requestAction("ACTION_DIALOG_PICKER_SINGLE_CASCADING_DYNAMIC", args);
        }
    }

    public static void showSingleChoicePicker(String[] items, int state, ResultReceiver messenger) {
        showSingleChoicePicker(items, state, messenger, null);
    }

    /**
     * Sends nothing unless both items and messenger are non-null. state is stored as the
     * pre-selected index.
     */
    public static void showSingleChoicePicker(String[] items, int state, ResultReceiver messenger, String title) {

        if (items != null && messenger != null) {
            Bundle args = new Bundle();
            args.putSerializable("DIALOG_ARG_SINGLE_CHOICE_ITEMS", items);
            args.putString("DIALOG_ARG_TITLE", title);
            args.putInt("DIALOG_ARG_SINGLE_CHOICE_SELECTED", state);
            args.putParcelable("DIALOG_ARG_RESULT_RECEIVER", messenger);
            requestAction("action.com.quanenix.servicestore.dialog.picker.single", args);
        }
    }

    /**
     * Null is equal to null or an empty string. A non-null value must match checkValue exactly.
     * This is not symmetric: textsEqual(null, "") is true, but textsEqual("", null) is false.
     */
    public static boolean textsEqual(String value, String checkValue) {
        if (value == null) {
            return checkValue == null || checkValue.isEmpty();
        } else {
            return checkValue != null && checkValue.contentEquals(value);
        }
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getVersionName(FragmentActivity context) {

        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return versionName;
    }

    /**
     * Call immediately before the request that must be delivered synchronously; any broadcast in
     * between consumes the flag.
     */
    public static void setSyncNextCall() {
        syncNextCall = true;
    }

    public static void refreshCurrentScreen() {
        requestAction("action.com.quanenix.servicestore.screen.refresh");
    }

    /**
     * Reverses in place by swapping from both ends inward. For an odd length the middle element
     * stays put, so [a,b,c] needs one swap and becomes [c,b,a].
     */
    public static <T> void reverseArray(T data[]) {
        for (int left = 0, right = data.length - 1; left < right; left++, right--) {
            // swap the values at the left and right indices
            T temp = data[left];
            data[left] = data[right];
            data[right] = temp;
        }
    }

    public static void log(String message) {
    }

    /**
     * These flags are read from boolean resources, so they follow whatever resource configuration
     * the device selects.
     */
    public static boolean isTablet() {
        return ApplicationContext.get().getResources().getBoolean(R.bool.is_tablet);
    }

    public static boolean is7Tablet() {
        return ApplicationContext.get().getResources().getBoolean(R.bool.is_7);
    }

    public static boolean is10Tablet() {
        return ApplicationContext.get().getResources().getBoolean(R.bool.is_10);
    }

    /**
     * Returns one of the Configuration.ORIENTATION_* constants.
     */
    public static int getScreenOrientation() {
        return ApplicationContext.get().getResources().getConfiguration().orientation;
    }

    public static String sanitizeServerUrl(@NonNull String serverUrl) {
        serverUrl = serverUrl.trim();

        // Remove protocol if present
        serverUrl = serverUrl.replace("http://", "");
        serverUrl = serverUrl.replace("https://", "");

        //Remove trailing slash if present
        Pattern pattern = Pattern.compile("(/*)$");
        Matcher matcher = pattern.matcher(serverUrl);
        if (matcher.find()) {
            serverUrl = serverUrl.substring(0, matcher.start(1));
        }

        return serverUrl;
    }

    public static void retryLastAction() {
        requestAction("action.com.quanenix.servicestore.retry.navigation");
    }

    /**
     * Tests the input against a JavaScript-syntax regex using Rhino. Like String.match in
     * JavaScript, the pattern only has to match somewhere inside the input unless it is anchored;
     * "\d+" accepts "ab12". A null or empty input counts as valid without compiling anything.
     */
    public static boolean validateJsRegExp(String pattern, String flags, String input) {
        if (!TextUtils.isEmpty(input)) {
            org.mozilla.javascript.Context con = org.mozilla.javascript.Context.enter();
            // Level -1 runs Rhino in interpreted mode, the mode available on Android, where Rhino
            // cannot load the classes it would generate.
            con.setOptimizationLevel(-1);

            try {
                Scriptable tmpScope = con.initStandardObjects();
                RegExpProxy proxy = new RegExpImpl();
                Object r = proxy.compileRegExp(con, pattern, flags);
                NativeRegExp re = (NativeRegExp) proxy.wrapRegExp(con, tmpScope, r);
                Scriptable s = con.getWrapFactory().wrapNewObject(con, tmpScope, input);
                // RA_MATCH evaluates input.match(re). It yields a non-empty array on a match and
                // null otherwise.
                Object res = proxy.action(con, tmpScope, s, new Object[]{re}, RegExpProxy.RA_MATCH);
                if (res instanceof NativeArray && ((NativeArray) res).size() > 0) {
                    return true;
                } else {
                    return false;
                }

            } finally {
                // Context.enter is paired with exit in finally, so the thread's Rhino context is
                // released even if compiling or matching throws.
                org.mozilla.javascript.Context.exit();
            }
        } else {

            return true;
        }
    }

    /**
     * Returns the index of the first whitespace character at or after startPos, or -1 when there
     * is none or startPos is already past the end.
     */
    private static int findIndexOf(String text, int startPos) {
        for (int i = startPos; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks the tabs registered with the adapter. Tabs not yet created come back null and are
     * skipped. The visible list tab reloads its content, and every other list tab is cleared.
     */
    public static void refreshLists(TabBaseScreen fragment) {

        TabsAdapter adapter = fragment.getTabsAdapter();
        if (adapter != null) {
            int tabCount = adapter.getCount();
            for (int i = 0; i < tabCount; i++) {
                Fragment tab = adapter.getRegisteredFragment(fragment.getViewPager(), i);
                if (tab != null && tab instanceof BaseListScreen) {
                    if (i != fragment.getViewPager().getCurrentItem()) {
                        ((BaseListScreen) tab).clearContent();
                    } else {
                        ((BaseListScreen) tab).refreshContent();
                    }
                }
            }
        }
    }

    public static String emptyIfNull(String string) {
        return string == null ? "" : string;
    }

    /**
     * Request code passed to every requestPermissions call in this class; the permission result
     * callback reports it back.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 128;

    /**
     * Before Android M, permissions are granted at install time, so the method returns true. From
     * M on, a missing permission starts the system request and returns false, so the caller must
     * act again after the result. context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public static boolean hasPermission(Context context, String permission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{permission},
                    MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            return false;
        }

        return true;
    }

    /**
     * Builds a new HtmlSpanner on each call with custom handlers for three tags: underline and
     * blockquote become UnderlineSpan and QuoteSpan over the tag's text range.
     */
    public static HtmlSpanner getHtml() {
        HtmlSpanner spanner = new HtmlSpanner();
        spanner.registerHandler("u", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode tagNode, SpannableStringBuilder spannableStringBuilder, int start, int end, SpanStack spanStack) {
                spanStack.pushSpan(new UnderlineSpan(), start, end);
            }
        });
        spanner.registerHandler("blockquote", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode tagNode, SpannableStringBuilder spannableStringBuilder, int start, int end, SpanStack spanStack) {
                spanStack.pushSpan(new QuoteSpan(), start, end);
            }
        });
        // Images are ignored
        spanner.registerHandler("img", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode tagNode, SpannableStringBuilder spannableStringBuilder, int start, int end, SpanStack spanStack) {
            }
        });
        return spanner;
    }

    /**
     * Formats a byte count in 1024-based units with up to two decimals, always rounded up and
     * without grouping separators. Examples: 1536 gives "1.5KB"; 1025 is 1.0009… KB, which rounds
     * up to "1.01KB"; 500 gives "500B". The decimal separator follows the default locale.
     */
    public static String getSize(long size) {
        DecimalFormat dec = new DecimalFormat();
        dec.setMaximumFractionDigits(2);
        dec.setMinimumFractionDigits(0);
        dec.setGroupingUsed(false);
        dec.setRoundingMode(RoundingMode.CEILING);

        String result;
        // Checks units from largest to smallest, and the first one giving at least 1 wins.
        // Negative sizes fall through to bytes.
        double t = size / Math.pow(1024, 4);
        if (t >= 1) {
            result = dec.format(t).concat("TB");
        } else {
            double g = size / Math.pow(1024, 3);
            if (g >= 1) {
                result = dec.format(g).concat("GB");
            } else {
                double m = size / Math.pow(1024, 2);
                if (m >= 1) {
                    result = dec.format(m).concat("MB");
                } else {
                    double k = size / Math.pow(1024, 1);
                    if (k >= 1) {
                        result = dec.format(k).concat("KB");
                    } else {
                        result = dec.format(size).concat("B");
                    }
                }
            }
        }
        return result;
    }

    /**
     * Synchronized so the classpath probe runs once; afterwards the cached value is returned. The
     * result is true only when the Espresso class can be loaded.
     */
    public static synchronized boolean isRunningTest () {
        if(isRunningTest == null){
            boolean istest;
            try {
                Class.forName("android.support.test.espresso.Espresso");
                istest = true;
            } catch (ClassNotFoundException e) {
                istest = false;
            }
            isRunningTest = new AtomicBoolean(istest);
        }
        return isRunningTest.get();
    }

    /**
     * Decodes the response body with the platform default charset. Returns null when the error
     * carries no response or no body.
     */
    public static String volleyErrorToString (VolleyError error){
        if(error.networkResponse != null &&  error.networkResponse.data != null){
            return new String(error.networkResponse.data);
        }
        return null;
    }


    /**
     * Ensures the upload folder exists under the cache directory and returns a path in it named by
     * the current time in milliseconds. The file itself is not created here.
     */
    public static File createUploadCacheFile (Context context){
        File file = new File(context.getCacheDir(), "upload");
        if(!file.exists()){
            file.mkdirs();
        }

        return new File(file, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Deletes the whole directory returned by getCacheDir, including the upload folder and the
     * directory itself, through deleteDir. Any exception is ignored.
     */
    public static void clearUploadCache (Context context){
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {}
    }

    /**
     * _intents must be non-empty. The first intent that resolves to at least one activity becomes
     * the chooser's main target. Every activity resolved by the later intents is added as a
     * LabeledIntent with an explicit component. Example: with an email intent resolving to two
     * apps and an SMS intent to one, the chooser gets the email intent plus one labeled SMS entry.
     */
    public static Intent buildChooserIntent (Context context, List<Intent> _intents){
        PackageManager pm = context.getPackageManager();
        final ArrayList<LabeledIntent> extraIntents = new ArrayList<>();
        Intent main = null;
        for (int i = 0; i < _intents.size(); i++) {
            final Intent intent = _intents.get(i);
            final List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);

            if(infos == null){
                continue;
            }
            // The main intent is handed to the chooser whole, so its own resolvers are not also
            // added as extras.
            if(main == null && !infos.isEmpty()){
                main = intent;
                continue;
            }
            for (ResolveInfo info : infos) {
                String packageName = info.activityInfo.packageName;
                // The same Intent object gets each component in turn, and each LabeledIntent is
                // built right after its component is set.
                intent.setComponent(new ComponentName(packageName,
                        info.activityInfo.name));
                extraIntents.add(new LabeledIntent(intent, packageName,
                        info.loadLabel(pm), info.icon));
            }
        }

        // If nothing resolved, the first intent is still used, so the chooser always has a target.
        if (main == null){
            main = _intents.get(0);
        }
        final Intent chooserIntent = Intent.createChooser(main, "");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new LabeledIntent[extraIntents.size()]));

        return chooserIntent;
    }

    /**
     * Deletes post-order: the children of a directory go before the directory, and the first
     * failed child stops the walk with false. A plain file goes straight to delete.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Maps a navigation or tab key to the matching screen resource id. Both provide_info keys open
     * the same screen. A null or unknown key yields -1.
     */
    public static int getScreenId (String url){
        int screenId = -1;
        if(url != null){
            switch (url) {
                case "navigation.com.quanenix.servicestore.services":
                    screenId = R.id.screen_services;
                    break;
                case "URL_TAB_SERVICES_ALL":
                    screenId = R.id.screen_tab_services_all;
                    break;
                case "URL_TAB_SERVICES_AVAILABLE":
                    screenId = R.id.screen_tab_services_available;
                    break;
                case "URL_TAB_SERVICES_PENDING":
                    screenId = R.id.screen_tab_services_pending;
                    break;
                case "navigation.com.quanenix.servicestore.service.details":
                    screenId = R.id.screen_service_details;
                    break;
                case "navigation.com.quanenix.servicestore.login":
                    screenId = R.id.screen_login;
                    break;
                case "navigation.com.quanenix.servicestore.messages":
                    screenId = R.id.screen_messages;
                    break;
                case "navigation.com.quanenix.servicestore.message.details":
                    screenId = R.id.screen_message_details;
                    break;
                case "navigation.com.quanenix.servicestore.message.notifications":
                    screenId = R.id.screen_message_details_notifications;
                    break;
                case "navigation.com.quanenix.servicestore.message.approval":
                    screenId = R.id.screen_message_details_approval;
                    break;
                case "navigation.com.quanenix.servicestore.message.provide_info":
                case "navigation.com.quanenix.servicestore.message.pre_provide_info":
                    screenId = R.id.screen_message_details_provide_info;
                    break;
                case "navigation.com.quanenix.servicestore.message.tasks":
                    screenId = R.id.screen_message_details_tasks;
                    break;
                case "navigation.com.quanenix.servicestore.message.pin":
                    screenId = R.id.screen_message_details_pin;
                    break;
                case "navigation.com.quanenix.servicestore.transactions":
                    screenId = R.id.screen_transactions;
                    break;
                case "navigation.com.quanenix.servicestore.panels":
                    screenId = R.id.screen_panels;
                    break;
                case "URL_TAB_PANELS_PEOPLE":
                    screenId = R.id.screen_tab_panels_people;
                    break;
                case "URL_TAB_PANELS_SERVICES":
                    screenId = R.id.screen_tab_panels_services;
                    break;
                case "navigation.com.quanenix.servicestore.settings":
                    screenId = R.id.screen_settings;
                    break;
                case "URL_SETTINGS_DELEGATION":
                    screenId = R.id.screen_settings_delegation;
                    break;
                case "URL_TAB_MESSAGES_INBOX":
                    screenId = R.id.screen_tab_messages_inbox;
                    break;
                case "URL_TAB_MESSAGES_ARCHIVE":
                    screenId = R.id.screen_tab_messages_archive;
                    break;
            }
        }
        return screenId;
    }
}
