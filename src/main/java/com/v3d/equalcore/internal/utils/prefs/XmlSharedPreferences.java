package com.v3d.equalcore.internal.utils.prefs;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import k.e.b.a.log.LogUtil;

/**
 * Read-only access to preferences kept by older versions in an XML file of the shared preferences
 * format ({@code <map><string name=".."/>..</map>}) stored as file {@code fileName} in folder
 * {@code folderName} of the application's files. Used to migrate them.
 */
public class XmlSharedPreferences {

    private final File file;

    /** Values read from the file, loaded on first use. */
    private Map<String, Object> values;

    public XmlSharedPreferences(Context context, String folderName, String fileName) {
        this.file = new File(new File(context.getFilesDir(), folderName), fileName);
    }

    /**
     * @return true when the preference file exists
     */
    public boolean exists() {
        return file.exists();
    }

    public String getString(String key, String defValue) {
        Object value = load().get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public int getInt(String key, int defValue) {
        Object value = load().get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = load().get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    private synchronized Map<String, Object> load() {
        if (values == null) {
            values = new HashMap<>();
            if (file.exists()) {
                try {
                    InputStream in = new FileInputStream(file);
                    try {
                        parse(in, values);
                    } finally {
                        in.close();
                    }
                } catch (IOException | XmlPullParserException e) {
                    LogUtil.error("XmlSharedPreferences", "Can't read " + file + " (" + e + ")");
                }
            }
        }
        return values;
    }

    private static void parse(InputStream in, Map<String, Object> values) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getAttributeValue(null, "name");
            if (name == null) {
                continue;
            }
            String value = parser.getAttributeValue(null, "value");
            switch (parser.getName()) {
                case "string":
                    values.put(name, parser.nextText());
                    break;
                case "int":
                    values.put(name, Integer.valueOf(value));
                    break;
                case "boolean":
                    values.put(name, Boolean.valueOf(value));
                    break;
                default:
                    break;
            }
        }
    }
}
