// Stand-in for Firebase Remote Config (firebase-config 21.5.0 resolves, but it cannot run here: it needs a Firebase
// project's options, which the app has none of, and fetches from Google's server). The "server" of this stand-in is
// the settings file stubs/remote_config.properties (read from the class path as remote_config.properties, else from
// the stubs/ folder of the working directory). fetchAndActivate reads it (honouring the minimum fetch interval)
// and makes its values active; it fails when there is no such file. ${name} in a value expands to the System
// property name when it is set (stubserver.StubServer.start() sets stub.server). Missing keys read as "" and false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    static final String SETTINGS = "remote_config.properties";
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)}");
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Properties fetched;
    private long fetchedAt;
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (fetched == null || now - fetchedAt >= settings.minimumFetchIntervalInSeconds * 1000L) {
            try {
                fetched = readSettings();
                fetchedAt = now;
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        return expand(active.getProperty(key, ""));
    }

    public synchronized boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.matches("1|true|t|yes|y|on");
    }

    private static Properties readSettings() throws IOException {
        Properties values = new Properties();
        InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream(SETTINGS);
        if (in == null) {
            File file = new File("stubs", SETTINGS);
            if (!file.isFile()) throw new IOException("Remote config fetch failed: no " + SETTINGS);
            in = new FileInputStream(file);
        }
        try (InputStream stream = in) {
            values.load(stream);
        }
        return values;
    }

    private static String expand(String value) {
        Matcher m = PLACEHOLDER.matcher(value);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String replacement = System.getProperty(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(replacement != null ? replacement : m.group()));
        }
        m.appendTail(out);
        return out.toString();
    }
}
