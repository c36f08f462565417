// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (2017-18 API with namespaces),
// plus the obfuscated forms the app calls: a(key, ns) = getLong, c(key, ns) = getBoolean,
// c() = getInfo, field d = the context, and (from a_2) a(long, zzv) = fetch. There is no server:
// values are the defaults (setDefaults, the XML resource parsed for real) and what the app itself
// sets; a fetch succeeds and changes nothing.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.internal.config.zzao;
import com.google.firebase.FirebaseApp;
import com.google.firebase.g.a_2;
import com.google.firebase.g.e;
import com.google.firebase.g.f;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig extends a_2 {
    private static final String DEFAULT_NAMESPACE = "configns:firebase";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    public final Context d;
    private final FirebaseApp app;
    private zzao active;
    private final Map<String, Map<String, byte[]>> defaults = new HashMap<String, Map<String, byte[]>>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        this.d = app.getApplicationContext();
    }

    /** One instance per FirebaseApp. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        f.a_2 builder = new f.a_2();
        builder.a = settings.isDeveloperModeEnabled();
        c.zza(builder.a());
    }

    /** getInfo() */
    public e c() {
        return c;
    }

    /** Reads the defaults of the default namespace from an XML resource of entry/key/value elements. */
    public void setDefaults(int resourceId) {
        Map<String, byte[]> values = new HashMap<String, byte[]>();
        XmlResourceParser parser = d.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlResourceParser.END_DOCUMENT) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    } else if ("value".equals(tag)) {
                        value = "";
                    }
                } else if (event == XmlResourceParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        values.put(key, value.getBytes(UTF8));
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } catch (Exception ex) {
            throw new IllegalArgumentException("Cannot read remote config defaults " + resourceId, ex);
        } finally {
            parser.close();
        }
        this.e.writeLock().lock();
        try {
            defaults.put(DEFAULT_NAMESPACE, values);
        } finally {
            this.e.writeLock().unlock();
        }
    }

    /** Sets (adds to) the defaults of the default namespace; values are stored as their text. */
    public void setDefaults(Map<String, Object> values) {
        this.e.writeLock().lock();
        try {
            // Adds to the defaults already set; the real setDefaults replaces the namespace's
            // defaults.
            Map<String, byte[]> namespace = defaults.get(DEFAULT_NAMESPACE);
            if (namespace == null) {
                namespace = new HashMap<String, byte[]>();
                defaults.put(DEFAULT_NAMESPACE, namespace);
            }
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object value = entry.getValue();
                namespace.put(entry.getKey(), value instanceof byte[] ? (byte[]) value : String.valueOf(value).getBytes(UTF8));
            }
        } finally {
            this.e.writeLock().unlock();
        }
    }

    /** Makes the last fetched values active; false when there is nothing newer to activate. */
    public boolean activateFetched() {
        this.e.writeLock().lock();
        try {
            if (b == null || (active != null && active.getTimestamp() >= b.getTimestamp())) {
                return false;
            }
            active = b;
            return true;
        } finally {
            this.e.writeLock().unlock();
        }
    }

    public String getString(String key, String namespace) {
        String value = value(key, namespace, true);
        if (value == null) value = value(key, namespace, false);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key, String namespace) {
        for (int i = 0; i < 2; i++) {
            String value = value(key, namespace, i == 0);
            if (value != null) {
                if (TRUE.matcher(value).matches()) return true;
                if (FALSE.matcher(value).matches()) return false;
            }
        }
        return false;
    }

    public long getLong(String key, String namespace) {
        for (int i = 0; i < 2; i++) {
            String value = value(key, namespace, i == 0);
            if (value != null) {
                try {
                    return Long.parseLong(value.trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 0L;
    }

    public double getDouble(String key, String namespace) {
        for (int i = 0; i < 2; i++) {
            String value = value(key, namespace, i == 0);
            if (value != null) {
                try {
                    return Double.parseDouble(value.trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 0.0;
    }

    /** getLong(key, namespace) */
    public long a(String key, String namespace) {
        return getLong(key, namespace);
    }

    /** getBoolean(key, namespace) */
    public boolean c(String key, String namespace) {
        return getBoolean(key, namespace);
    }

    /** The active value (fromActive) or the default value of key, as text, or null. */
    private String value(String key, String namespace, boolean fromActive) {
        String ns = namespace == null ? DEFAULT_NAMESPACE : namespace;
        byte[] bytes;
        this.e.readLock().lock();
        try {
            if (fromActive) {
                bytes = active == null ? null : active.zza(key, ns);
            } else {
                Map<String, byte[]> map = defaults.get(ns);
                bytes = map == null ? null : map.get(key);
            }
        } finally {
            this.e.readLock().unlock();
        }
        return bytes == null ? null : new String(bytes, UTF8);
    }
}
