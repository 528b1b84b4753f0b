/*
 * Estimates whether the device is rooted by three checks in order, returning true at the first
 * hit: the build tags containing a decoded marker, any of ten decoded file paths existing, and a
 * decoded two-part command printing any output. execForLines runs that command and collects its
 * standard output lines.
 */
package app.support;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootChecker {
    /**
     * Returns null if the process cannot be started; otherwise the lines read until end of output,
     * with a read error ending the list early.
     */
    private static ArrayList<String> execForLines(String... command) {

        ArrayList<String> lines = new ArrayList<String>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }

        BufferedWriter os = new BufferedWriter(new OutputStreamWriter(
                process.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                process.getInputStream()));

        String line;

        try {
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The process is destroyed after reading, whether reading finished or failed.
            process.destroy();
        }

        return lines;
    }

    /**
     * Device root检查
     *
     * @return (bool) 已root 返回 true ,否返回 false
     */
    public static boolean isDeviceRooted() {
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }

        // any of these paths existing counts as a hit
        String[] paths = {StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")};

        try {
            for (String path : paths) {
                // An exception while checking the paths is printed and the command check still
                // runs.
                if (new File(path).exists())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // any output from the command counts as a hit
        ArrayList<String> lines = RootChecker.execForLines(new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")});

        // A null result, from a command that could not start, counts as no hit.
        if (lines != null && lines.size() > 0) {
            return true;
        }

        return false;
    }
}
