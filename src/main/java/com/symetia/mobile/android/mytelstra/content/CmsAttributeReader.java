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
import app.strings.StringUtils2;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reads CMS strings from the in-memory map when loaded, and otherwise from the CmsAttributeStore
 * database, filling ${name} placeholders from a map.
 */
public class CmsAttributeReader {
    public static String COMMA = ",";
    /**
     * Non-greedy, so "${a}-${b}" yields the two names a and b and not one span from the first
     * brace to the last.
     */
    private static final String PATTERN = "\\$\\{(.*?)\\}";
    private ServiceContext app;
    private String group;
    private String[] keys;
    private String prefix;
    private Map<String, String> textCopyMap;

    public static class CmsLoadFailedException extends Exception {
        public CmsLoadFailedException(String str) {
            super(str);
        }
    }

    @Inject
    public CmsAttributeReader(ServiceContext serviceContext) {
        this.app = serviceContext;
    }

    /**
     * Returns null on an empty result, so loadAsObservable can turn it into a
     * CmsLoadFailedException.
     */
    private Observable<Map<String, String>> asObservableFromDb(final String... strArr) {
        return Observable.just(this.app).map(new Func1<ServiceContext, Map<String, String>>() {
            @Override
            public Map<String, String> call(ServiceContext serviceContext) {
                ArrayList arrayList = (ArrayList) new CmsAttributeStore().getContentForKeys(serviceContext.getContext(), strArr);
                if (!arrayList.isEmpty()) {
                    HashMap hashMap = new HashMap();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        CmsContent cmsContent = (CmsContent) it.next();
                        hashMap.put(cmsContent.getKey(), cmsContent.getValue());
                    }
                    return hashMap;
                }
                return null;
            }
        });
    }

    private Observable<Map<String, String>> asObservableFromDbForGroup(final String str) {
        return Observable.just(this.app).map(new Func1<ServiceContext, Map<String, String>>() {
            @Override
            public Map<String, String> call(ServiceContext serviceContext) {
                Map<String, String> keyValues = new CmsAttributeStore().getKeyValuesForGroup(serviceContext.getContext(), str);
                if (!keyValues.isEmpty()) {
                    return keyValues;
                }
                return null;
            }
        });
    }

    /**
     * Joins with commas and skips nulls only at the array level, so ("a","b") gives "a,b" and null
     * gives "".
     */
    public static String concatenatePrefixes(String... strArr) {
        StringBuilder sb = new StringBuilder();
        if (strArr != null) {
            for (String str : strArr) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(str);
            }
        }
        return sb.toString();
    }

    private static String formatFallbackString(String str, String str2, String str3) {
        HashMap hashMap = new HashMap(1);
        hashMap.put(str2, str3);
        return formatText(str, hashMap);
    }

    public static String formatText(String str, String str2, String str3) {
        HashMap hashMap = new HashMap(1);
        hashMap.put(str2, str3);
        return formatText(str, hashMap);
    }

    /**
     * Resource args come from map.values() in the map's iteration order, so with several entries
     * the positional order of a HashMap is not fixed.
     */
    public static String getCmsContent(CmsAttributeReader cmsAttributeReader, ServiceContext serviceContext, String str, int i, Map<String, String> map) {
        boolean z = true;
        boolean z2 = !KeyProvider.isMapEmpty(map);
        String str2 = "";
        if (cmsAttributeReader != null) {
            try {
                str2 = z2 ? cmsAttributeReader.get(str, map) : cmsAttributeReader.get(str);
                z = false;
            } catch (CmsKeyNotAvailableException e) {
                e.getMessage();
            }
        }
        // Fall back to the bundled string resource when no CMS value could be read
        if (z) {
            Application context = serviceContext.getContext();
            str2 = z2 ? context.getString(i, map.values().toArray()) : context.getString(i);
        }
        return str2;
    }

    public static String getCmsValue(Application application, CmsAttributeReader cmsAttributeReader, String str, int i, boolean z) {
        return getCmsValue(cmsAttributeReader, str, application.getString(i), z);
    }

    private String getFromDatabase(String str) {
        CmsContent cmsContent = new CmsAttributeStore().getContent(this.app.getContext(), str);
        if (cmsContent != null) {
            return cmsContent.getValue();
        }
        return null;
    }

    // Replaces each ${name} placeholder with its value from the map, or with an empty string
    private static String replacePlaceholders(String str, Map<String, String> map) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Flag 32 is Pattern.DOTALL, so a placeholder name may span line breaks.
        Matcher matcher = Pattern.compile(PATTERN, 32).matcher(str);
        while (matcher.find()) {
            String group = matcher.group(1);
            String str2 = "";
            if (map != null) {
                str2 = map.get(group);
            }
            if (str2 == null) {
                str2 = "";
            }
            // quoteReplacement keeps a "$" or "\" inside a value from being read as a group
            // reference.
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(str2));
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    public static void setCmsContent(Application application, CmsAttributeReader cmsAttributeReader, TextView textView, String str, int i) {
        // A resource id of 0 means there is no fallback, and the view is then left unchanged if
        // the key is missing.
        String cmsValue = getCmsValue(cmsAttributeReader, str, i == 0 ? null : application.getString(i), true);
        if (cmsValue != null) {
            textView.setText(cmsValue);
        }
    }

    /**
     * Returns false if any key is missing from the loaded map; textCopyMap must already be set or
     * this throws.
     */
    public boolean checkKeysAndLog(String[] strArr) {
        boolean z = true;
        for (int i = 0; i < strArr.length; i++) {
            if (!this.textCopyMap.containsKey(strArr[i])) {
                String str = strArr[i];
                z = false;
            }
        }
        return z;
    }

    public boolean containsKey(String str) {
        return this.textCopyMap.containsKey(str);
    }

    public String get(String str) throws CmsKeyNotAvailableException {
        return get(str, null, null);
    }

    public Observable<Map<String, String>> getAllCmsStrings() {
        return Observable.just(this.app).flatMap(new Func1<ServiceContext, Observable<Map<String, String>>>() {
            @Override
            public Observable<Map<String, String>> call(ServiceContext serviceContext) {
                Map<String, String> allKeyValues = new CmsAttributeStore().getAllKeyValues(serviceContext.getContext());
                if (!allKeyValues.isEmpty()) {
                    // Replaces the cached map as a side effect; an empty table is reported as an
                    // error, not as an empty map.
                    CmsAttributeReader.this.textCopyMap = allKeyValues;
                    return Observable.just(allKeyValues);
                }
                return Observable.error(new CmsLoadFailedException("Failed to Load Key/Values from DB for Group"));
            }
        });
    }

    /**
     * Only "on", "true" or "yes", ignoring case, count as true; any other text is false, but a
     * missing key throws.
     */
    public boolean getBoolean(String str) throws CmsKeyNotAvailableException {
        String str2 = get(str);
        return "ON".equalsIgnoreCase(str2) || "TRUE".equalsIgnoreCase(str2) || "YES".equalsIgnoreCase(str2);
    }

    public Map<String, String> getKeyMap() {
        return this.textCopyMap;
    }

    /**
     * With a loaded map this filters it in memory; before loading it queries the database by
     * prefix.
     */
    public Map<String, String> getKeyValuesStartingWith(String str) {
        HashMap hashMap = new HashMap();
        Map<String, String> map = this.textCopyMap;
        if (map != null) {
            for (String str2 : map.keySet()) {
                if (str2 != null && str2.startsWith(str)) {
                    hashMap.put(str2, this.textCopyMap.get(str2));
                }
            }
            return hashMap;
        }
        return new CmsAttributeStore().getKeyValuesForPrefix(this.app.getContext(), str);
    }

    public int getNumber(String str, Integer num) {
        try {
            // Falls back for a missing key and for non-numeric text such as "12px"; a null default
            // then throws.
            return Integer.valueOf(get(str)).intValue();
        } catch (CmsKeyNotAvailableException | NumberFormatException unused) {
            return num.intValue();
        }
    }

    /**
     * Only one source is used, in priority keys, then prefix, then group, whatever the other
     * fields hold.
     */
    public Observable<CmsAttributeReader> loadAsObservable() {
        String[] strArr = this.keys;
        if (strArr != null) {
            return asObservableFromDb(strArr).flatMap(new Func1<Map<String, String>, Observable<CmsAttributeReader>>() {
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
        String str = this.prefix;
        if (str != null) {
            return asObservableFromDb(str).flatMap(new Func1<Map<String, String>, Observable<CmsAttributeReader>>() {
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
        String str2 = this.group;
        if (str2 != null) {
            return asObservableFromDbForGroup(str2).flatMap(new Func1<Map<String, String>, Observable<CmsAttributeReader>>() {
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

    public CmsAttributeReader withData(Map<String, String> map) {
        this.textCopyMap = map;
        return this;
    }

    public CmsAttributeReader withFilter(String... strArr) {
        this.prefix = concatenatePrefixes(strArr);
        return this;
    }

    public CmsAttributeReader withGroup(String str) {
        this.group = str;
        return this;
    }

    public CmsAttributeReader withKeys(String... strArr) {
        this.keys = strArr;
        return this;
    }

    /**
     * The cast assumes the store returns a HashMap; another Map type would throw
     * ClassCastException here.
     */
    private Observable<Map<String, String>> asObservableFromDb(final String str) {
        return Observable.just(this.app).map(new Func1<ServiceContext, Map<String, String>>() {
            @Override
            public Map<String, String> call(ServiceContext serviceContext) {
                Map<String, String> keyValues = new CmsAttributeStore().getKeyValuesForPrefix(serviceContext.getContext(), str);
                if (!((HashMap) keyValues).isEmpty()) {
                    return keyValues;
                }
                return null;
            }
        });
    }

    public static String getCmsValue(Application application, CmsAttributeReader cmsAttributeReader, String str, int i) {
        return getCmsValue(cmsAttributeReader, str, i == 0 ? null : application.getString(i), true);
    }

    /**
     * Treats an empty CMS value the same as a missing key and returns the default.
     */
    public String get(String str, String str2) {
        try {
            String str3 = get(str, null, null);
            if (!StringUtils2.isEmpty(str3)) {
                return str3;
            }
            return str2;
        } catch (CmsKeyNotAvailableException unused) {
            return str2;
        }
    }

    public static String getCmsValue(CmsAttributeReader cmsAttributeReader, String str, String str2, boolean z) {
        if (cmsAttributeReader != null) {
            try {
                str2 = cmsAttributeReader.get(str);
            } catch (CmsKeyNotAvailableException unused) {
            }
        }
        if (z) {
            // Html.fromHtml strips markup, so "<b>Hi</b>" comes back as "Hi".
            return str2 == null ? null : Html.fromHtml(str2).toString();
        }
        return str2;
    }

    public static String formatText(String str, Map<String, String> map) {
        return replacePlaceholders(str, map);
    }

    /**
     * The fallback text gets the same single placeholder substitution as the CMS value would.
     */
    public String get(String str, String str2, String str3, String str4) {
        String str5 = null;
        try {
            str5 = get(str, str3, str4);
        } catch (CmsKeyNotAvailableException unused) {
        }
        return StringUtils2.isEmpty(str5) ? formatFallbackString(str2, str3, str4) : str5;
    }

    public static String getCmsContent(CmsAttributeReader cmsAttributeReader, ServiceContext serviceContext, String str, int i, String str2, String str3) {
        if (cmsAttributeReader == null) {
            return formatFallbackString(serviceContext.getContext().getString(i), str2, str3);
        }
        return cmsAttributeReader.get(str, serviceContext.getContext().getString(i), str2, str3);
    }

    public static String getCmsValue(CmsAttributeReader cmsAttributeReader, String str, String str2) {
        return getCmsValue(cmsAttributeReader, str, str2, true);
    }

    /**
     * Builds a one-entry map, so only one ${str2} placeholder is filled and others become empty.
     */
    public String get(String str, String str2, String str3) throws CmsKeyNotAvailableException {
        HashMap hashMap = new HashMap(1);
        hashMap.put(str2, str3);
        return get(str, hashMap);
    }

    public CharSequence get(String str, boolean z) throws CmsKeyNotAvailableException {
        String str2;
        CharSequence charSequence = null;
        if (str != null) {
            str2 = get(str);
        } else {
            str2 = null;
        }
        if (z) {
            if (str2 == null) {
                return charSequence;
            }
            Pattern pattern = StringUtils2.EMAIL_PATTERN;
            // API 24 added the flags overload; 0 is the legacy mode, matching the old call below.
            if (Build.VERSION.SDK_INT >= 24) {
                return Html.fromHtml(str2, 0);
            }
            return Html.fromHtml(str2);
        }
        return str2;
    }

    /**
     * Looks in the loaded map first, then the database, and records the missing key on the service
     * context before throwing.
     */
    public String get(String str, Map<String, String> map) throws CmsKeyNotAvailableException {
        String str2;
        Map<String, String> map2 = this.textCopyMap;
        if (map2 != null) {
            str2 = map2.get(str);
        } else {
            str2 = null;
        }
        if (str2 == null && (str2 = getFromDatabase(str)) == null) {
            this.app.setToken(str);
            throw new CmsKeyNotAvailableException(str, String.format("CMS value for key '%s' is missing", str));
        }
        return formatText(str2, map);
    }
}
