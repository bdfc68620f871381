/*
 * Wraps the app's default SharedPreferences for strings and booleans, and converts Serializable
 * objects to and from Base64 text so they can be stored as string values. The key constants are
 * full class-qualified names, which keeps them apart from other entries in the same default
 * preferences file. All writers call apply, so the in-memory value changes at once while the disk
 * write happens in the background. The boolean helpers come in two layers: the Object variants let
 * exceptions escape, and setBoolean and getBoolean wrap them and swallow any failure.
 */
package belnelix.alexia.cat.domain.localdata.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

import org.jetbrains.annotations.Nullable;

public class AlexiaSharedData {
    public static final String KEY_MY_CHILDREN = "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_MY_CHILDREN";
    public static final String CENTER_NAME = "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.CENTER_NAME";
    /**
     * The stored key ends in KEY_ERROR, not KEY_ERRORS, so any code that writes this entry with a
     * literal string must use that spelling.
     */
    public static final String KEY_ERRORS = "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_ERROR";
    public static final String KEY_ALARM_IS_SET = "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_ALARM_IS_SET";
    public static final String PUSH_TOKEN = "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.PUSH_TOKEN";
    public static final String KEY_USER = "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_USER";
    public static final String KEY_GLIDE_SIGNATURE = "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.GLIDE_SIGNATURE";
    public static final String KEY_DYNAMIC_URL = "belnelix.alexia.cat.domain.localdata.sharedpreferences.AlexiaSharedData.KEY_DYNAMIC_URL";

    /**
     * A null value is skipped rather than written, so an earlier value under the key stays in
     * place. putString instead removes the key when given null.
     */
    public void setSensibleData(Context context, String key, String value) throws Exception {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value != null) {
            prefs.putString(key, value);
            prefs.apply();
        }
    }

    /**
     * Returns null when the key was never written.
     */
    public String getSensibleData(Context context, String key) throws Exception {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public String objectToString(Serializable object) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ObjectOutputStream stream = new ObjectOutputStream(output);
        stream.writeObject(object);
        final byte[] data = output.toByteArray();
        output.close();
        final ByteArrayOutputStream arrayStream = new ByteArrayOutputStream();
        // Base64.DEFAULT wraps lines, so the resulting text can contain newlines. stringToObject
        // decodes with the same flag.
        final Base64OutputStream base64OutputStream = new Base64OutputStream(arrayStream, Base64.DEFAULT);
        base64OutputStream.write(data);
        // Closing the Base64 stream writes the final partial group and its padding, so the close
        // must happen before arrayStream.toByteArray is read.
        base64OutputStream.close();
        arrayStream.close();
        return new String(arrayStream.toByteArray());
    }

    public Object stringToObject(String object) throws StreamCorruptedException, IOException, ClassNotFoundException {
        // A null argument fails here with NullPointerException. readObject throws
        // ClassNotFoundException when the stored class is not on the classpath, and the caller
        // must cast the Object that is returned.
        ByteArrayInputStream input = new ByteArrayInputStream(object.getBytes());
        Base64InputStream base64InputStream = new Base64InputStream(input, Base64.DEFAULT);
        ObjectInputStream stream = new ObjectInputStream(base64InputStream);
        Object data = stream.readObject();
        stream.close();
        return data;
    }

    public void setBoolean(Context context, String key, boolean value) {
        try {
            setBooleanObject(context, key, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns false both for a missing key and on any exception, such as the ClassCastException
     * thrown when the key holds a String. A false result therefore cannot tell these cases apart.
     */
    public boolean getBoolean(Context context, String key) {
        try {
            return getBooleanObject(context, key, false);
        } catch (Exception e) {
            return false;
        }
    }

    public void putString(Context context, String key, String s) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putString(key, s);
        prefs.apply();
    }

    @Nullable
    public String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public boolean getBooleanObject(Context context, String key, boolean defValue) throws Exception {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public void setBooleanObject(Context context, String key, boolean value) throws Exception {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefs.putBoolean(key, value);
        prefs.apply();
    }

    /**
     * Tells a stored false apart from an absent key, which getBoolean cannot do.
     */
    public boolean existsKey(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }
}
