package main.java.cn.velrenex.hybcanlendar.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device number sent with logins and uploads: a UUID made once from the Android id (a random
 * one when there is none) and kept in its own preferences file, so it stays the same.
 */
public class DeviceIdHelper {

    private static final String PREF_NAME = "velrenex_device";
    private static final String KEY_DEVICE_ID = "device_id";

    private static DeviceIdHelper instance;

    private final UUID uuid;

    private DeviceIdHelper(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_DEVICE_ID, null);
        if (stored != null) {
            uuid = UUID.fromString(stored);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes()) : UUID.randomUUID();
            prefs.edit().putString(KEY_DEVICE_ID, uuid.toString()).commit();
        }
    }

    public static synchronized DeviceIdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdHelper(context.getApplicationContext());
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }

    public UUID getDeviceId() {
        return uuid;
    }
}
