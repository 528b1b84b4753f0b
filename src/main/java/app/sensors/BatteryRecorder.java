/*
 * Lazily created singleton that reads battery state from the sticky ACTION_BATTERY_CHANGED
 * broadcast and keeps a short history of encoded snapshots. snapshot merges plugged state and
 * level into one number, record appends it and trims the list, and dump joins the newest ten with
 * commas.
 */
package app.sensors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

public class BatteryRecorder {

    private static BatteryRecorder instance;

    /**
     * The context passed to the first getInstance call; later calls do not replace it.
     */
    private Context context = null;
    private List<String> records = new ArrayList<>();

    private BatteryRecorder(Context context) {
        this.context = context;
    }

    public static BatteryRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryRecorder.class) {
                if (instance == null) instance = new BatteryRecorder(context);
            }
        }
        return instance;
    }

    public int getBatteryLevel() {
        // Registering a null receiver for this sticky broadcast returns its last Intent without
        // subscribing; null means none is available, giving -1.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) return -1;
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales to a whole percent: level 57 of scale 100 gives 570, rounded to 570, then integer
        // division by 10 gives 57; level 1 of 3 gives 333, then 33.
        return Math.round(level * 1.0f / scale * 100 * 10) / 10;
    }

    public int getPluggedState() {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) return -1;
        // BatteryManager reports 0 here when running on battery; -1 means the extra is absent.
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    }

    // Encodes the plugged state and the battery level as pluggedState * 10000 + batteryLevel
    @SuppressLint("DefaultLocale")
    public String snapshot() {
        int pluggedState;
        int batteryLevel;
        try {
            synchronized (this) {
                pluggedState = getPluggedState();
                batteryLevel = getBatteryLevel();
            }
        } catch (Exception e) {
            // Equals what two -1 results would encode: -1 * 10000 + -1.
            return "" + -10001;
        }
        // For example, plugged state 2 with level 57 gives 20057.
        return "" + (pluggedState * 10000 + batteryLevel);
    }

    public void record() {
        String record = snapshot();
        if (record == null) return;
        records.add(record);
        try {
            final int MAXCAP = 20;
            int count = records.size();
            // Past 20 entries only the newest 10 are kept: at 21 entries subList(11, 21) is
            // copied.
            if (count > MAXCAP) {
                List<String> newRecords = new ArrayList<>(records.subList(count - MAXCAP / 2, count));
                records.clear();
                records = newRecords;
            }
        } catch (Throwable ignored) {}
    }

    public synchronized String dump() {
        String res = "";
        int count = records.size();
        if (count <= 0) return "";
        else if (count == 1) return records.get(0);
        try {
            // Takes at most the last 10 snapshots, e.g. two entries give 10057,10058.
            List<String> lastRecords = records.subList(((count - 10) <= 0) ? 0 : (count - 10), count);
            for (int i = 0; i < lastRecords.size(); i++)
                res += lastRecords.get(i) + ",";
            res = res.substring(0, res.length() - 1); // remove the last ","
        } catch (Throwable ignored) {}
        return res;
    }

}
