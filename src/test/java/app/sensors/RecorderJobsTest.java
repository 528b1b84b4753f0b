/*
 * Feeds the accelerometer and battery recorders and compares their dump text. Each record call
 * takes a snapshot of the latest reading; the accelerometer keeps the last ten samples joined by a
 * bar, and the battery snapshots are joined by commas.
 */
package app.sensors;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class RecorderJobsTest {
    @Test
    public void accelerometerDumpJoinsTheLastTenSamples() {
        // The recorder is a shared instance taken with the application context.
        AccelerometerRecorder recorder = AccelerometerRecorder.getInstance(RuntimeEnvironment.getApplication());
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        StringBuilder expected = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // Only the x value changes from sample to sample, so the samples kept show in the
            // dump.
            recorder.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[] {i, 0.5f, -9.8f}).build());
            recorder.record();
            if (i == 1) {
                // With one sample, the dump is that sample's three floats joined by commas.
                assertEquals("1.0,0.5,-9.8", recorder.dump());
            }
            // After 12 samples only samples 3 to 12 remain, ten in all.
            if (i > 2) {
                expected.append(expected.length() > 0 ? "|" : "").append(i).append(".0,0.5,-9.8");
            }
        }
        assertEquals(expected.toString(), recorder.dump());
    }

    @Test
    public void batteryDumpJoinsPluggedStateAndLevelSnapshots() {
        Context context = RuntimeEnvironment.getApplication();
        BatteryRecorder recorder = BatteryRecorder.getInstance(context);
        // A level of 40 on a scale of 50 is 80 percent, and the plug source is USB.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        recorder.record();
        // One snapshot of plugged state and level reads 20080.
        assertEquals("20080", recorder.dump());
        recorder.record();
        // A second record appends a copy of the same snapshot after a comma.
        assertEquals("20080,20080", recorder.dump());
    }
}
