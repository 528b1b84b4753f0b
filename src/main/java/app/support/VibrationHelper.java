/*
 * Builds an on/off waveform for repeated vibration pulses and plays it once; cancelVibration stops
 * any running vibration.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The game's vibration (acgemc_vibrate, acgemc_virateCancel): count pulses of the given length, each followed by a
 * pause as long.
 */
public class VibrationHelper {

    public static void vibrate(Activity activity, long millis, int count) {
        final Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // For example, millis 200 and count 3 give {0,200,200,200,200,200}: no initial delay, then
        // pulses with pauses only between them. A negative count throws.
        final long[] pattern = new long[count * 2];
        for (int i = 0; i < count; i++) {
            pattern[i * 2 + 1] = millis;
            if (i > 0) {
                pattern[i * 2] = millis;
            }
        }
        // VibrationEffect exists from API 26; older devices take the raw pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            // A repeat index of -1 plays the pattern once.
            vibrator.vibrate(pattern, -1);
        }
    }

    public static void cancelVibration(Context context) {
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
