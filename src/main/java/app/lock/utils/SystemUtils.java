/*
 * Runs a shell command through Runtime.exec and returns its standard output as text, or null on
 * any failure. The one shared instance is reached through the nested holder class.
 */
package app.lock.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class SystemUtils {

    public static final class SystemUtilsHolder {
        private static final SystemUtils INSTANCE = new SystemUtils();

        public static SystemUtils getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Runs the command and returns what it printed, or null when it could not be run.
     */
    public String runShellCommand(String command) {
        try {
            java.lang.Process process = Runtime.getRuntime().exec(command);
            StringBuilder output = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                // Every line gets a trailing '\n': output "a" then "b" becomes "a\nb\n", and a
                // command that prints nothing gives "", not null.
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                }
            }
            process.waitFor();
            return output.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
