/*
 * Reads CMS text values by key and fills ${name} placeholders in them. A reader is set up with
 * keys, a prefix filter or a group, and then filled with textCopyMap through loadAsObservable,
 * getAllCmsStrings or withData. The get overloads look in that map first, then read a single key
 * from the local CMS store, and throw CmsKeyNotAvailableException when both miss. Static helpers
 * wrap these lookups for callers that may have no reader: they substitute an Android string
 * resource or a given fallback text and can strip HTML.
 */
package com.symetia.mobile.android.mytelstra.content;

import android.app.Application;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.cms.CmsAttributeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import app.analytics.KeyProvider;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import rx.Observable;
import rx.functions.Func1;

public class CmsAttributeReader {
    public static String COMMA = ",";
    /**
     * The lazy group stops at the first closing brace, so "${a} and ${b}" yields the two names "a"
     * and "b" instead of one name spanning both.
     */
    private static final String PATTERN = "\\$\\{(.*?)\\}";
    private ServiceContext serviceContext;
    private String group;
    private String[] keys;
    private String prefix;
    /**
     * Stays null until a load or withData sets it. While it is null, every get goes straight to
     * the database for that key.
     */
    private Map<String, String> textCopyMap;

    public static class CmsLoadFailedException extends Exception {
        public CmsLoadFailedException(String message) {
            super(message);
        }
    }

    @Inject
    public CmsAttributeReader(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    /**
     * Runs the store query at subscription time. An empty result becomes null so that
     * loadAsObservable's flatMap can turn it into an error. If two rows share a key, the later one
     * wins.
     */
    private Observable<Map<String, String>> asObservableFromDb(final String... keys) {
        return Observable.just(this.serviceContext).map(new Func1<ServiceContext, Map<String, String>>() {
            @Override
            public Map<String, String> call(ServiceContext serviceContext) {
                ArrayList contents = (ArrayList) new CmsAttributeStore().getContentForKeys(serviceContext.getContext(), keys);
                if (!contents.isEmpty()) {
                    HashMap keyValues = new HashMap();
                    Iterator it = contents.iterator();
                    while (it.hasNext()) {
                        CmsContent cmsContent = (CmsContent) it.next();
                        keyValues.put(cmsContent.getKey(), cmsContent.getValue());
                    }
                    return keyValues;
                }
                return null;
            }
        });
    }

    /**
     * Uses the same convention as the key lookup: an empty group result is mapped to null.
     */
    private Observable<Map<String, String>> asObservableFromDbForGroup(final String group) {
        return Observable.just(this.serviceContext).map(new Func1<ServiceContext, Map<String, String>>() {
            @Override
            public Map<String, String> call(ServiceContext serviceContext) {
                Map<String, String> keyValues = new CmsAttributeStore().getKeyValuesForGroup(serviceContext.getContext(), group);
                if (!keyValues.isEmpty()) {
                    return keyValues;
                }
                return null;
            }
        });
    }

    /**
     * ("a", "b") gives "a,b". A null array or no arguments gives "", and a null element is
     * appended as the text "null".
     */
    public static String concatenatePrefixes(String... prefixes) {
        StringBuilder sb = new StringBuilder();
        if (prefixes != null) {
            for (String prefix : prefixes) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(prefix);
            }
        }
        return sb.toString();
    }

    private static String formatFallbackString(String text, String name, String value) {
        HashMap placeholders = new HashMap(1);
        placeholders.put(name, value);
        return formatText(text, placeholders);
    }

    public static String formatText(String text, String name, String value) {
        HashMap placeholders = new HashMap(1);
        placeholders.put(name, value);
        return formatText(text, placeholders);
    }

    /**
     * The map form of get is used only when the map has entries. On a missing key, or when there
     * is no reader, the resource is formatted with the map's values as positional arguments in the
     * map's iteration order, because Android format strings take arguments such as %1$s rather
     * than ${name}.
     */
    public static String getCmsContent(CmsAttributeReader cmsAttributeReader, ServiceContext serviceContext, String key, int resId, Map<String, String> map) {
        boolean missing = true;
        boolean hasValues = !KeyProvider.isMapEmpty(map);
        String content = "";
        if (cmsAttributeReader != null) {
            try {
                content = hasValues ? cmsAttributeReader.get(key, map) : cmsAttributeReader.get(key);
                missing = false;
            } catch (CmsKeyNotAvailableException e) {
                e.getMessage();
            }
        }
        // Fall back to the bundled string resource when no CMS value could be read
        if (missing) {
            Application context = serviceContext.getContext();
            content = hasValues ? context.getString(resId, map.values().toArray()) : context.getString(resId);
        }
        return content;
    }

    /**
     * The resource string is read before the lookup and is used only when the reader is null or
     * the key is missing.
     */
    public static String getCmsValue(Application application, CmsAttributeReader cmsAttributeReader, String key, int resId, boolean stripHtml) {
        return getCmsValue(cmsAttributeReader, key, application.getString(resId), stripHtml);
    }

    /**
     * Reads one key from the store and returns null when no row exists, so that get can decide to
     * throw.
     */
    private String getFromDatabase(String key) {
        CmsContent cmsContent = new CmsAttributeStore().getContent(this.serviceContext.getContext(), key);
        if (cmsContent != null) {
            return cmsContent.getValue();
        }
        return null;
    }

    // Replaces each ${name} placeholder with its value from the map, or with an empty string
    private static String replacePlaceholders(String text, Map<String, String> map) {
        // Null or empty text is returned unchanged, so the matcher never receives null.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // With DOTALL a placeholder name may span line breaks.
        Matcher matcher = Pattern.compile(PATTERN, Pattern.DOTALL).matcher(text);
        while (matcher.find()) {
            String group = matcher.group(1);
            // A name with no map entry or a null value becomes empty. For example, "Hi ${name}!"
            // with an empty map gives "Hi !".
            String value = "";
            if (map != null) {
                value = map.get(group);
            }
            if (value == null) {
                value = "";
            }
            // Quoting keeps $ and \ in values literal. Without it, a value such as "$5" would be
            // read as a group reference and throw.
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    /**
     * With resId 0 there is no fallback, so a missing key leaves the TextView's existing text
     * untouched. A found value has its HTML markup stripped.
     */
    public static void setCmsContent(Application application, CmsAttributeReader cmsAttributeReader, TextView textView, String key, int resId) {
        String cmsValue = getCmsValue(cmsAttributeReader, key, resId == 0 ? null : application.getString(resId), true);
        if (cmsValue != null) {
            textView.setText(cmsValue);
        }
    }

    /**
     * Checks every key instead of stopping at the first absent one. It looks only at the loaded
     * map, never the database, so textCopyMap must already be set.
     */
    public boolean checkKeysAndLog(String[] keys) {
        boolean allPresent = true;
        for (int i = 0; i < keys.length; i++) {
            if (!this.textCopyMap.containsKey(keys[i])) {
                allPresent = false;
            }
        }
        return allPresent;
    }

    /**
     * Like checkKeysAndLog, this consults only the loaded map and needs it to be non-null.
     */
    public boolean containsKey(String key) {
        return this.textCopyMap.containsKey(key);
    }

    /**
     * Formats with a one-entry map whose name is null, so every ${...} placeholder in the value is
     * replaced by an empty string.
     */
    public String get(String key) throws CmsKeyNotAvailableException {
        return get(key, null, null);
    }

    /**
     * On subscription, replaces textCopyMap with every stored key-value pair and emits that map.
     * An empty store emits CmsLoadFailedException instead and leaves the old map in place.
     */
    public Observable<Map<String, String>> getAllCmsStrings() {
        return Observable.just(this.serviceContext).flatMap(new Func1<ServiceContext, Observable<Map<String, String>>>() {
            @Override
            public Observable<Map<String, String>> call(ServiceContext serviceContext) {
                Map<String, String> allKeyValues = new CmsAttributeStore().getAllKeyValues(serviceContext.getContext());
                if (!allKeyValues.isEmpty()) {
                    CmsAttributeReader.this.textCopyMap = allKeyValues;
                    return Observable.just(allKeyValues);
                }
                return Observable.error(new CmsLoadFailedException("Failed to Load Key/Values from DB for Group"));
            }
        });
    }

    /**
     * The comparison ignores case, so "Yes" or "on" give true, while "1" or "enabled" give false.
     * A missing key still throws.
     */
    public boolean getBoolean(String key) throws CmsKeyNotAvailableException {
        String value = get(key);
        return "ON".equalsIgnoreCase(value) || "TRUE".equalsIgnoreCase(value) || "YES".equalsIgnoreCase(value);
    }

    public Map<String, String> getKeyMap() {
        return this.textCopyMap;
    }

    /**
     * Once a map is loaded, only that map is searched, even if the database holds more matching
     * keys. Null keys are skipped. The store prefix query is used only while nothing is loaded.
     */
    public Map<String, String> getKeyValuesStartingWith(String prefix) {
        HashMap keyValues = new HashMap();
        Map<String, String> map = this.textCopyMap;
        if (map != null) {
            for (String key : map.keySet()) {
                if (key != null && key.startsWith(prefix)) {
                    keyValues.put(key, this.textCopyMap.get(key));
                }
            }
            return keyValues;
        }
        return new CmsAttributeStore().getKeyValuesForPrefix(this.serviceContext.getContext(), prefix);
    }

    /**
     * "12" gives 12, but " 12", "1.5" or a missing key return defaultValue. That value must be
     * non-null, because it is unboxed on that path.
     */
    public int getNumber(String key, Integer defaultValue) {
        try {
            return Integer.valueOf(get(key)).intValue();
        } catch (CmsKeyNotAvailableException | NumberFormatException unused) {
            return defaultValue.intValue();
        }
    }

    /**
     * Checks keys, then prefix, then group, and the first one that is set decides the query. This
     * means withKeys wins over withGroup when both are called. A successful load stores the map
     * and emits this reader. An empty result emits CmsLoadFailedException, and a reader with none
     * of the three set emits IllegalStateException.
     */
    public Observable<CmsAttributeReader> loadAsObservable() {
        String[] keys = this.keys;
        if (keys != null) {
            return asObservableFromDb(keys).flatMap(new Func1<Map<String, String>, Observable<CmsAttributeReader>>() {
                @Override
                public Observable<CmsAttributeReader> call(Map<String, String> map) {
                    if (map != null) {
                        CmsAttributeReader.this.textCopyMap = map;
                        return Observable.just(CmsAttributeReader.this);
                    }
                    return Observable.error(new CmsLoadFailedException("Failed to Load Key/Values from DB for Keys"));
                }
            });
        }
        String prefix = this.prefix;
        if (prefix != null) {
            // A single String argument selects the prefix overload rather than the varargs key
            // lookup, because Java prefers a non-varargs match.
            return asObservableFromDb(prefix).flatMap(new Func1<Map<String, String>, Observable<CmsAttributeReader>>() {
                @Override
                public Observable<CmsAttributeReader> call(Map<String, String> map) {
                    if (map != null) {
                        CmsAttributeReader.this.textCopyMap = map;
                        return Observable.just(CmsAttributeReader.this);
                    }
                    return Observable.error(new CmsLoadFailedException("Failed to Load Key/Values from DB for Prefix"));
                }
            });
        }
        String group = this.group;
        if (group != null) {
            return asObservableFromDbForGroup(group).flatMap(new Func1<Map<String, String>, Observable<CmsAttributeReader>>() {
                @Override
                public Observable<CmsAttributeReader> call(Map<String, String> map) {
                    if (map != null) {
                        CmsAttributeReader.this.textCopyMap = map;
                        return Observable.just(CmsAttributeReader.this);
                    }
                    return Observable.error(new CmsLoadFailedException("Failed to Load Key/Values from DB for Group"));
                }
            });
        }
        return Observable.error(new IllegalStateException("Need either Keys or Prefix or Group to load the key values"));
    }

    /**
     * Supplies values directly and skips the database load. Passing null sends every later get to
     * the database.
     */
    public CmsAttributeReader withData(Map<String, String> map) {
        this.textCopyMap = map;
        return this;
    }

    /**
     * Several prefixes are joined into one comma-separated string, and the store receives it as a
     * single prefix argument.
     */
    public CmsAttributeReader withFilter(String... prefixes) {
        this.prefix = concatenatePrefixes(prefixes);
        return this;
    }

    public CmsAttributeReader withGroup(String group) {
        this.group = group;
        return this;
    }

    public CmsAttributeReader withKeys(String... keys) {
        this.keys = keys;
        return this;
    }

    /**
     * An empty prefix result is mapped to null, so loadAsObservable reports the load as failed.
     */
    private Observable<Map<String, String>> asObservableFromDb(final String prefix) {
        return Observable.just(this.serviceContext).map(new Func1<ServiceContext, Map<String, String>>() {
            @Override
            public Map<String, String> call(ServiceContext serviceContext) {
                Map<String, String> keyValues = new CmsAttributeStore().getKeyValuesForPrefix(serviceContext.getContext(), prefix);
                if (!((HashMap) keyValues).isEmpty()) {
                    return keyValues;
                }
                return null;
            }
        });
    }

    /**
     * With resId 0 the fallback is null, so a missing key returns null. Any value found has its
     * HTML stripped.
     */
    public static String getCmsValue(Application application, CmsAttributeReader cmsAttributeReader, String key, int resId) {
        return getCmsValue(cmsAttributeReader, key, resId == 0 ? null : application.getString(resId), true);
    }

    /**
     * An empty CMS value is treated like a missing one: both "" and an absent key return
     * defaultValue. Placeholders in a found value are blanked.
     */
    public String get(String key, String defaultValue) {
        try {
            String value = get(key, null, null);
            if (!StringUtils.isEmpty(value)) {
                return value;
            }
            return defaultValue;
        } catch (CmsKeyNotAvailableException unused) {
            return defaultValue;
        }
    }

    /**
     * The value parameter acts as the fallback and is overwritten only when the lookup succeeds.
     * Stripping removes tags and decodes entities, so "<b>Hi</b> &amp; bye" becomes "Hi & bye".
     */
    public static String getCmsValue(CmsAttributeReader cmsAttributeReader, String key, String value, boolean stripHtml) {
        if (cmsAttributeReader != null) {
            try {
                value = cmsAttributeReader.get(key);
            } catch (CmsKeyNotAvailableException unused) {
            }
        }
        if (stripHtml) {
            return value == null ? null : Html.fromHtml(value).toString();
        }
        return value;
    }

    public static String formatText(String text, Map<String, String> map) {
        return replacePlaceholders(text, map);
    }

    /**
     * Missing or empty content falls back to the fallback text with the same single placeholder
     * filled. A null fallback yields null.
     */
    public String get(String key, String fallback, String name, String value) {
        String content = null;
        try {
            content = get(key, name, value);
        } catch (CmsKeyNotAvailableException unused) {
        }
        return StringUtils.isEmpty(content) ? formatFallbackString(fallback, name, value) : content;
    }

    /**
     * The resource string is read on both paths. Without a reader, the resource is formatted
     * directly; with one, it serves as the fallback.
     */
    public static String getCmsContent(CmsAttributeReader cmsAttributeReader, ServiceContext serviceContext, String key, int resId, String name, String value) {
        if (cmsAttributeReader == null) {
            return formatFallbackString(serviceContext.getContext().getString(resId), name, value);
        }
        return cmsAttributeReader.get(key, serviceContext.getContext().getString(resId), name, value);
    }

    public static String getCmsValue(CmsAttributeReader cmsAttributeReader, String key, String fallback) {
        return getCmsValue(cmsAttributeReader, key, fallback, true);
    }

    /**
     * Builds a one-entry map, so only one ${name} placeholder is filled and others become empty.
     */
    public String get(String key, String name, String value) throws CmsKeyNotAvailableException {
        HashMap placeholders = new HashMap(1);
        placeholders.put(name, value);
        return get(key, placeholders);
    }

    /**
     * A null key returns null without any lookup. When asHtml is false the plain formatted String
     * is returned, and a missing key still throws.
     */
    public CharSequence get(String key, boolean asHtml) throws CmsKeyNotAvailableException {
        String value;
        if (key != null) {
            value = get(key);
        } else {
            value = null;
        }
        if (asHtml) {
            if (value == null) {
                return null;
            }
            // API 24 added the flags overload; the legacy mode matches the old call below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY);
            }
            return Html.fromHtml(value);
        }
        return value;
    }

    /**
     * A loaded map hit skips the database, but a key mapped to null in the map still falls through
     * to it. When both miss, the key is passed to serviceContext.setToken before the exception is
     * thrown. Placeholders are then filled from the given map.
     */
    public String get(String key, Map<String, String> map) throws CmsKeyNotAvailableException {
        String value;
        Map<String, String> loadedMap = this.textCopyMap;
        if (loadedMap != null) {
            value = loadedMap.get(key);
        } else {
            value = null;
        }
        if (value == null && (value = getFromDatabase(key)) == null) {
            this.serviceContext.setToken(key);
            throw new CmsKeyNotAvailableException(key, String.format("CMS value for key '%s' is missing", key));
        }
        return formatText(value, map);
    }
}
