// Stand-in for the game's class (stubs/): a crash's cause, title and detail sections.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final String title;
    private final Throwable exception;
    private final List<CrashReportCategory> details = new ArrayList<>();

    public CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    public static CrashReport forThrowable(Throwable cause, String description) {
        // Always makes a new report; the game's method reuses the report a ReportedException cause
        // carries.
        return new CrashReport(description, cause);
    }

    public CrashReportCategory addCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        details.add(category);
        return category;
    }

    public Throwable getException() {
        return exception;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title + ": " + exception);
        details.forEach(category -> text.append('\n').append(category));
        return text.toString();
    }
}
