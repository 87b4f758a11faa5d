package com.quanenix.servicestore.modules.localization.dao;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spannable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.core.utils.UnicodeBOMInputStream;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Interfaces with multi-language.
 */
public class TextDao extends BaseDao {

    /**
     * Preference key under which the selected language index is stored.
     */
    public static final String LANGUAGE = "LANGUAGE";

    private static final String TAG_ROOT = "root";
    public static final String TAG_VALUE = "value";
    private static final String TAG_DATA = "data";
    private static final String TAG_NAME = "name";

    /**
     * Hash table (map) holding {@code String}s in the selected language.
     */
    protected Map<String, String> primaryStrings;

    /**
     * Hash table (map) holding {@code String}s in the default language.
     */
    protected Map<String, String> secondaryStrings;

    private Integer language = null;

    /**
     * Retrieves the {@code String} resources into a {@code Map}.
     *
     * @param resources The application resources.
     * @param resourceID The resource ID.
     * @return The {@code Map} of {@code String}s with their IDs.
     */
    private static Map<String, String> getHashMapResource(Resources resources, int resourceID) {
        Map<String, String> hashmap = new HashMap<>();

        InputStreamReader xmlInputStream = null;

        try {
            UnicodeBOMInputStream unicode = new UnicodeBOMInputStream(resources.openRawResource(resourceID));
            // The byte-order mark is skipped before the reader is built, so that the parser does
            // not receive it as content ahead of the root element.
            unicode.skipBOM();
            // No charset is given, so the platform default charset decodes the file.
            xmlInputStream = new InputStreamReader(unicode);

            XmlPullParser xpp =  XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(xmlInputStream);
            int eventType = xpp.getEventType();
            String key = null;
            String value = null;
            boolean wasValue = false;
            boolean exit = false;
            while (!exit) {
                // getName() is null for text and document events, but it is only switched on
                // inside START_TAG, where it is set.
                String tagName = xpp.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        switch (tagName) {
                            case TAG_DATA:
                                key = xpp.getAttributeValue(null, TAG_NAME);
                                // A single unnamed data element discards the whole file, including
                                // entries that were already read.
                                if (key == null) {
                                    xmlInputStream.close();
                                    return null;
                                }
                                break;
                            case TAG_VALUE:
                                wasValue = true;
                                break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // An entry is stored at every value end tag. An empty value stores null,
                        // which get() treats as missing. A repeated name keeps the last value. A
                        // value outside any data element is stored under a null key.
                        if (xpp.getName().equals(TAG_VALUE)) {
                            hashmap.put(key, value);
                            key = null;
                            value = null;
                            wasValue = false;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (key != null && wasValue) {
                            // If a value produces several TEXT events, only the last one is kept.
                            value = xpp.getText();
                        }
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        exit = true;
                        break;
                }
                eventType = xpp.next();
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            return null;
        } finally {
            try {
                if (xmlInputStream != null) {
                    xmlInputStream.close();
                }
            } catch (IOException ioe) {
                // Ignored.
            }
        }

        return hashmap;
    }

    /**
     * Gets the index of the selected language, or -1 if none is stored.
     */
    public int getLanguage() {
        // Read once and then cached. The result is -1 when nothing has been stored.
        if (language == null) {
            this.language = sSharedPreferences.getInt(LANGUAGE, -1);
        }

        return language;
    }

    /**
     * Sets the language of the application.
     *
     * @param currentLanguage The language to set.
     */
    public void setLanguage(int currentLanguage) {
        // Reloads only when the index changes or nothing is loaded yet. The fallback map loads
        // once and is kept across switches between non-zero languages.
        if ((this.language != currentLanguage) || primaryStrings == null) {
            this.primaryStrings = loadLanguage(currentLanguage);

            // Index 0 is the fallback language, so no secondary map is needed when it is the
            // primary one.
            if (currentLanguage == 0) {
                this.secondaryStrings = null;

            } else if (this.secondaryStrings == null) {
                this.secondaryStrings = loadLanguage(0);
            }

            this.language = currentLanguage;
            // Persisted with apply(), which writes in the background.
            this.sSharedPreferences.edit().putInt(LANGUAGE, currentLanguage).apply();
        }
    }

    /**
     * @param currentLanguage Index of the language of the strings that we want to load.
     * @return The list of strings to be loaded into primaryStrings or secondaryStrings.
     */
    private Map<String, String> loadLanguage(int currentLanguage) {
        Resources resources = ApplicationContext.get().getResources();
        TypedArray ar = ApplicationContext.get().getResources().obtainTypedArray(R.array.language_files);
        // An index with no resource gives ID 0. Opening ID 0 fails, so the load returns null.
        int resourceID = ar.getResourceId(currentLanguage, 0);
        ar.recycle();
        return getHashMapResource(resources, resourceID);
    }

    /**
     * @param identifier The {@code String} identifier
     * @return The text in the current locale corresponding to the passed identifier.
     */
    public String get(int identifier, Object... args) {
        String key = ApplicationContext.get().getString(identifier);

        String text = primaryStrings != null ? primaryStrings.get(key) : null;
        if (text == null && secondaryStrings != null) {
            text = secondaryStrings.get(key);
        }

        if (text != null) {
            if (args != null && args.length != 0) {
                // Formatting happens only when there are arguments, so text containing a literal %
                // is safe to use without them.
                text = String.format(text, args);
            }

        } else {
            text = key;
        }

        return text;
    }

    /**
     * @param identifier The {@code String} identifier
     * @return The text in the current locale corresponding to the passed identifier.
     */
    public CharSequence getText(int identifier) {
        CharSequence key = ApplicationContext.get().getResources().getText(identifier);

        String text = primaryStrings != null ? primaryStrings.get(key.toString()) : null;
        if (text == null && secondaryStrings != null) {
            text = secondaryStrings.get(key.toString());
        }

        return text == null ? key : text;
    }

    /**
     * @param identifier The {@code String} identifier
     * @return The text in the current locale corresponding to the passed identifier.
     */
    public CharSequence getText(int identifier, CharSequence def) {
        CharSequence key = ApplicationContext.get().getResources().getText(identifier, def);
        String text = primaryStrings != null ? primaryStrings.get(key.toString()) : null;

        return text == null ? key : text;
    }

    public void parseHtml(String text, RequestHandler<Spannable> requestHandler) {
        ParseHtmlRequest parseHtmlRequest = new ParseHtmlRequest(text, requestHandler);
        // All parse requests share one tag, so cancelParseHtml cancels every pending request, not
        // just this one.
        parseHtmlRequest.setTag(ParseHtmlRequest.class.getName());
        RequestManager.getInstance().submit(parseHtmlRequest);
    }

    /**
     * Cancels parsing HTML.
     */
    public void cancelParseHtml() {
        String tag = ParseHtmlRequest.class.getName();
        cancelAsync(tag);
    }
}
