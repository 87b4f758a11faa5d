/*
 * Gives DAO subclasses an encrypted JSON store on the app's default shared preferences, plus
 * helpers to cancel pending requests. On write, an object goes through Jackson to a string and
 * then through CryptoUtils.encrypt; on read, the value is decrypted and then parsed. The
 * preferences and mapper are static, so all subclasses share one of each.
 */
package com.quanenix.servicestore.core.dao;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.utils.CryptoUtils;
import com.quanenix.servicestore.data.RequestManager;

import java.util.List;

public class BaseDao {

    protected static SharedPreferences sSharedPreferences;
    protected static ObjectMapper sObjectMapper;

    static {
        // Runs once when the class first loads, so ApplicationContext.get() must already return a
        // usable context before any DAO is touched.
        sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ApplicationContext.get());
        sObjectMapper = new ObjectMapper();
        // Lets stored JSON that has extra fields still load; unknown properties are skipped
        // instead of failing the read.
        sObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    protected static boolean exists(String key) {
        return sSharedPreferences.contains(key);
    }

    protected static <T> void setObject(String key, T object) {
        try {
            // A null object deletes the key, so exists then returns false and getObject returns
            // null.
            if (object == null) {
                sSharedPreferences.edit().remove(key).apply();
            } else {
                String stringObject = sObjectMapper.writeValueAsString(object);
                // Any serialization or encryption error is swallowed, so the earlier stored value
                // stays in place.
                sSharedPreferences.edit().putString(key, CryptoUtils.encrypt(stringObject)).apply();
            }
        } catch (Exception ignore) {
        }
    }

    protected static <T> T getObject(String key, Class<T> valueType) {
        T object = null;
        String stringObject = sSharedPreferences.getString(key, null);
        if (stringObject != null) {
            try {
                object = sObjectMapper.readValue(CryptoUtils.decrypt(stringObject), valueType);
            } catch (Exception ignore) {
            }
        }
        // Null means either that there is no entry or that the value failed to decrypt or parse;
        // callers cannot tell these apart.
        return object;
    }

    protected static <T> List<T> getList(String key, Class<T> valueType) {
        List<T> list = null;
        String stringObject = sSharedPreferences.getString(key, null);
        if (stringObject != null) {
            try {
                // Builds a List-of-valueType type at runtime, because a Class alone cannot carry
                // the element type after erasure.
                list = sObjectMapper.readValue(CryptoUtils.decrypt(stringObject), sObjectMapper.getTypeFactory().constructCollectionType(List.class, valueType));
            } catch (Exception ignore) {
            }
        }
        return list;
    }

    /**
     * Both cancel helpers pass the tag to the RequestManager singleton: this one for network
     * requests, the next for async jobs.
     */
    protected static void cancel(String tag) {
        RequestManager.getInstance().cancelNetwork(tag);
    }

    protected static void cancelAsync(String tag) {
        RequestManager.getInstance().cancelAsync(tag);
    }

}
