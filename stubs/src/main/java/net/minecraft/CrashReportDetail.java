// Stand-in for the game's interface (stubs/): a crash report detail worked out on demand.
package net.minecraft;

import java.util.concurrent.Callable;

@FunctionalInterface
public interface CrashReportDetail<V> extends Callable<V> {
}
