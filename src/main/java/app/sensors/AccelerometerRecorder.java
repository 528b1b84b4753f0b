/*
 * Lazily created singleton that takes an accelerometer reading on demand and keeps a short history
 * of formatted readings. readSample registers the listener, waits up to about a second for an
 * event, formats the latest three axis values and unregisters; record stores that string and trims
 * the list, and dump joins the newest ten with "|". A listener count keeps the sensor registered
 * while reads overlap, so only the last reader to finish unregisters it.
 */
package app.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class AccelerometerRecorder implements SensorEventListener {

    /**
     * Created by the first getInstance call; later calls ignore their context argument.
     */
    private static AccelerometerRecorder instance;

    private SensorManager sensorManager = null;
    /**
     * Becomes 1 when an event arrives; readSample resets it to 0 when it ends, so the next read
     * waits for a new event.
     */
    private int sensorReady = 0;
    /**
     * Starts as three zeros, so a read that gets no event before any has ever arrived yields
     * 0.0,0.0,0.0.
     */
    private float [] values = new float[3];

    private List<String> records = new ArrayList<>();

    /**
     * Number of readSample calls currently holding the sensor registration.
     */
    private int listeners;

    private AccelerometerRecorder(Context context) {
        // Keeps only the application context; if getSystemService fails, sensorManager stays null
        // and register and unregister do nothing.
        Context c = context.getApplicationContext();
        if (c != null) {
            try {
                sensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
            } catch (Throwable ignored) {}
        }
    }

    public static AccelerometerRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (AccelerometerRecorder.class) {
                if (instance == null) instance = new AccelerometerRecorder(context);
            }
        }
        return instance;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        values = event.values;
        sensorReady = 1;
    }

    private synchronized void registerSensor() {
        try {
            if (sensorManager != null) {
                // Only the first reader registers with the system; if that fails the count is not
                // raised, so the paired unregister finds 0 and does nothing.
                if (listeners == 0) {
                    Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    if (sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL) == false) {
                        return;
                    }
                }
                listeners++;
            }
        } catch (Exception ignored) {}
    }

    private synchronized void unregisterSensor() {
        try {
            if (sensorManager != null && listeners > 0) {
                listeners--;
                if (listeners == 0) sensorManager.unregisterListener(this);
            }
        } catch (Exception ignored) {}
    }

    public String readSample() {
        String result = null;
        try {
            try {
                registerSensor();
                synchronized (this) {
                    int count = 0;
                    // Polls in 100 ms steps at most 10 times, so a read blocks about one second at
                    // most; wait releases the monitor so other threads can register or unregister
                    // meanwhile.
                    while (sensorReady == 0 && count < 10) {
                        count++;
                        wait(100);
                    }
                }
            } catch (Throwable ignored) {
            }
            // Each axis is rounded to one decimal, e.g. 9.81 becomes 9.8, and the three are joined
            // by commas.
            DecimalFormat df = new DecimalFormat("0.0");
            StringBuilder sb = new StringBuilder();
            sb.append(df.format(values[0]))
                    .append(",")
                    .append(df.format(values[1]))
                    .append(",")
                    .append(df.format(values[2]));
            result = sb.toString();
        } catch (Throwable ignored) {
        } finally {
            // Runs on every path, pairing the registerSensor call.
            unregisterSensor();
            sensorReady = 0;
        }
        return result;
    }

    public void record() {
        String record = readSample();
        if (record == null) return;
        records.add(record);
        try {
            // Past 20 entries only the newest 10 are kept: at 21 entries subList(11, 21) is
            // copied.
            final int MAXCAP = 20;
            int count = records.size();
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
            // Takes at most the last 10 records; with 3 records the range is 0 to 3 and the result
            // is r0|r1|r2.
            List<String> lastRecords = records.subList(((count - 10) <= 0) ? 0 : (count - 10), count);
            for (int i = 0; i < lastRecords.size(); i++)
                res += lastRecords.get(i) + "|";
            res = res.substring(0, res.length() - 1); // remove the last "|"
        } catch (Throwable ignored) {}
        return res;
    }

}
