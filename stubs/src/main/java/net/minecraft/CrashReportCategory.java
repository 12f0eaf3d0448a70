// Stand-in for the game's class (stubs/): one named section of a crash report.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReportCategory {
    private final String title;
    private final Map<String, String> entries = new LinkedHashMap<>();

    public CrashReportCategory(String title) {
        this.title = title;
    }

    public CrashReportCategory setDetail(String name, CrashReportDetail<String> detail) {
        try {
            return setDetail(name, (Object) detail.call());
        } catch (Throwable failure) {
            return setDetail(name, (Object) ("~~ERROR~~ " + failure));
        }
    }

    public CrashReportCategory setDetail(String name, Object value) {
        // A repeated name overwrites its value here; the game's category appends another entry.
        entries.put(name, String.valueOf(value));
        return this;
    }

    @Override
    public String toString() {
        return "-- " + title + " --" + entries;
    }
}
