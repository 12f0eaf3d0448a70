package com.normevel.playertrade;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Host;

/**
 * Runs the built program in standin.Host, with its game folder (and so its config) in a test's own folder.
 */
public class HostRun {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    public final Host host;

    /** settings: lines for playertrade-common.toml's section, written before the start; none leaves the file to the program. */
    public HostRun(Path gameFolder, String... settings) throws Exception {
        if (settings.length > 0) {
            Files.createDirectories(gameFolder.resolve("config"));
            Files.writeString(gameFolder.resolve("config/playertrade-common.toml"), "[\"Player Trade Common Configs\"]\n" + String.join("\n", settings) + "\n");
        }
        host = new Host(Path.of("target/classes"), gameFolder, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Acts out the lines and gives what they printed. */
    public String act(String... lines) {
        output.reset();
        for (String line : lines)
            host.perform(line);
        return output.toString(StandardCharsets.UTF_8);
    }
}
