/*
 * Starts DrawableId as a separate Java process, with the same command a user types, and compares
 * all its printed text and its exit code against expected strings. run builds the command from the
 * running JVM's own java binary and merges the two output streams. It reads every line before it
 * waits for the exit code. The relative paths only resolve when the test runs from the project
 * root, after the tables are compiled into target/classes.
 */
package com.welsalia;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Runs the README's example as a user does and checks what it prints and how it exits. */
public class DrawableIdExampleTest {
    /** Runs the example with the arguments given and returns all it printed, then its exit code. */
    private static String run(String... arguments) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.addAll(Arrays.asList("-cp", "target/classes", "example/DrawableId.java"));
        command.addAll(Arrays.asList(arguments));
        // Merging standard error into standard output keeps error messages in the same text as
        // ordinary output, in the order printed, and leaves only one pipe to drain.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder output = new StringBuilder();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // The output is read to its end before waitFor, so the child never blocks on a full pipe
        // that nobody reads; each line gets its own newline, so the text ends with one before the
        // exit line.
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            output.append(line).append('\n');
        }
        return output + "exit " + process.waitFor();
    }

    @Test
    public void exampleReadsIdsByNameAndReportsWhatIsMissing() throws Exception {
        assertEquals("ic_close = 0x7f0702a3\nahzy_teenager_close = 0x7f0700f4\nexit 0",
                run("teenager", "ic_close", "ahzy_teenager_close"));
        assertEquals("The permission table has no drawable ahzy_teenager_close.\nexit 1",
                run("permission", "ahzy_teenager_close"));
        // Only the case of the module name differs from a good run, and this shows that the lookup
        // does not ignore case.
        assertEquals("There is no drawable table for the module Teenager.\nexit 1",
                run("Teenager", "ic_close"));
        assertEquals("Name a module, permission or teenager, then its drawables.\nexit 1", run());
    }
}
