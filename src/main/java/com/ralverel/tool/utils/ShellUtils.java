/*
 * Runs shell commands by starting sh, or su for root, and writing the commands to its standard
 * input. The list ends with exit so that the shell terminates and waitFor can return its exit
 * status.
 */
package com.ralverel.tool.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Runs shell commands, as root through su when asked.
 */
public class ShellUtils {

    /** True when su runs a command here, i.e. the device is rooted and root was granted. */
    public static boolean checkRootPermission() {
        // Exit code 0 from a trivial command run through su means su started and ran it.
        return execCommand("echo root", true) == 0;
    }

    public static int execCommand(String command, boolean isRoot) {
        return execCommand(Collections.singletonList(command), isRoot);
    }

    /** Runs the commands one after another in one shell; the shell's exit code, or -1 when it can't start. */
    public static int execCommand(List<String> commands, boolean isRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream out = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command != null) {
                    // Each command goes on its own line, so the shell runs them in order; null
                    // entries are skipped.
                    out.write(command.getBytes());
                    out.writeBytes("\n");
                }
            }
            out.writeBytes("exit\n");
            out.flush();
            out.close();
            // A bare exit ends the shell with the status of the last command, so that status is
            // what gets returned.
            return process.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that code further up this thread can still see
            // it.
            Thread.currentThread().interrupt();
            return -1;
        } finally {
            if (process != null) {
                // destroy runs on every path, including after a normal exit.
                process.destroy();
            }
        }
    }
}
