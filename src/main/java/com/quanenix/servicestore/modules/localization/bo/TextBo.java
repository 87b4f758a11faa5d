/*
 * Singleton front for localized text that forwards string, text and HTML-parsing requests to its
 * dao and decides the current language index. initialize should run before text is read, so that
 * an unset index (-1) is resolved from the device locale. If no code matches the locale, the index
 * falls back to 0. setLanguage reports whether the index changed.
 */
package com.quanenix.servicestore.modules.localization.bo;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.text.Spannable;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.bo.BaseBo;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.localization.dao.TextDao;

import java.util.Locale;

public class TextBo extends BaseBo<TextDao> {
    /**
     * Created eagerly when the class loads; the private constructor makes it the only instance.
     */
    private static TextBo instance = new TextBo();

    private TextBo() {
    }

    public static TextBo getInstance() {
        return instance;
    }

    public String getString(@StringRes int tag, Object ... objects) {
        return dao.get(tag, objects);
    }

    public int getLanguage() {
        return dao.getLanguage();
    }

    /**
     * Returns true only when the index differs and was written, so callers can skip reloading when
     * nothing changed.
     */
    public boolean setLanguage(int currentLanguage) {
        boolean dirty = false;

        if (currentLanguage != dao.getLanguage()) {
            dao.setLanguage(currentLanguage);
            dirty = true;
        }

        return dirty;
    }

    public void initialize() {
        int currentLanguage = getLanguage();

        // -1 means no language is stored yet; only then is the system locale consulted.
        if (currentLanguage == -1) {
            Resources resources = ApplicationContext.get().getResources();
            Locale current = resources.getConfiguration().locale;
            String systemLanguage = current.getLanguage();
            String[] codes = resources.getStringArray(R.array.language_codes);
            currentLanguage = getLanguage(codes, systemLanguage);
        }

        if (currentLanguage == -1) {
            currentLanguage = 0;
        }

        // Written even when unchanged, so the dao holds the resolved index after initialize.
        dao.setLanguage(currentLanguage);
    }

    /**
     * Returns the first index whose comma-separated codes contain language, ignoring case. With
     * {"en", "pt,pt-br"} and "PT" it returns 1. Codes are not trimmed, so an entry "en, pt" holds
     * " pt", which does not match "pt".
     */
    private int getLanguage(String[] languages, String language) {
        for (int i = 0; i < languages.length; i++) {
            String[] codes = languages[i].split(",");

            for (String code : codes) {
                if (code.equalsIgnoreCase(language)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public CharSequence getText(int id) {
        return dao.getText(id);
    }

    public CharSequence getText(int id, CharSequence def){
        return dao.getText(id, def);
    }

    public void parseHtml(String description, RequestHandler<Spannable> requestHandler) {
        dao.parseHtml(description, requestHandler);
    }

    public void cancelParseHtml() {
        dao.cancelParseHtml();
    }
}
