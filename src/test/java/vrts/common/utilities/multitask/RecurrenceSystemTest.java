/*
 * Runs a RecurrenceSystem with three operations, one of them disabled, and checks the run counts
 * cycle by cycle, including that an operation whose first run throws is run again in the next
 * cycle. The executor counts runs per operation name in a shared concurrent map. The listener
 * copies that map into a queue at the end of each cycle, and the test polls the queue. A second
 * test only checks that an IntervalTimer can be started again after it is stopped.
 */
package vrts.common.utilities.multitask;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Recurring operations on the thread pool, cycle by cycle. */
public class RecurrenceSystemTest {

    static class Op implements OperationDefinition {
        final String name;
        Op(String name) { this.name = name; }
        public boolean equals(OperationDefinition o) { return o instanceof Op && ((Op) o).name.equals(name); }
        public OperationDefinition cloneIt() { return new Op(name); }
        public String toString() { return name; }
    }

    @Test
    public void enabledOperationsRunEachCycleEvenAfterAFailure() throws Exception {
        final Map<String, Integer> runs = new ConcurrentHashMap<String, Integer>();
        OperationExecutor exec = new OperationExecutor() {
            public Object execute(OperationDefinition d) {
                // merge starts each name at 1 and adds 1 for every later run, so n is the number
                // of this run.
                int n = runs.merge(d.toString(), 1, Integer::sum);
                // Only B's first run throws; its second run returns normally, which shows the
                // failure did not drop B from later cycles.
                if (d.toString().equals("B") && n == 1) throw new IllegalStateException("first run of B fails");
                return d + "#" + n;
            }
            // Returns itself, so every clone shares the one runs map.
            public OperationExecutor cloneIt() { return this; }
        };
        final BlockingQueue<Map<String, Integer>> cycles = new LinkedBlockingQueue<Map<String, Integer>>();
        RecurrenceListener listener = new RecurrenceListener() {
            public void recurrenceEventFinished(RecurrenceEvent e) { }
            // A copy is queued, so later runs cannot change the counts recorded for a cycle.
            public void recurrenceActivityFinished(long cycle) { cycles.add(new HashMap<String, Integer>(runs)); }
        };
        RecurrenceSystem system = new RecurrenceSystem(listener, 200, exec, 3, 3);
        Op c = new Op("C");
        system.add(new Op("A"));
        system.add(new Op("B"));
        system.add(c);
        // C is added and then disabled, so it never appears in the counts.
        system.setEnabled(c, false);
        system.start();
        try {
            // The timer waits 5 s before its first cycle; a cycle whose operation threw must still end.
            Map<String, Integer> first = cycles.poll(15, TimeUnit.SECONDS);
            Map<String, Integer> second = cycles.poll(15, TimeUnit.SECONDS);
            // With C disabled, each cycle runs A and B once, giving 1 and 1 after the first cycle
            // and 2 and 2 after the second; a poll that times out yields null and fails here.
            assertEquals("{A=1, B=1}", String.valueOf(first));
            assertEquals("{A=2, B=2}", String.valueOf(second));
        } finally {
            // stop is in finally, so the system is stopped even when a poll times out or an
            // assertion fails.
            system.stop();
        }
    }

    @Test
    public void stoppedTimerStartsAgain() {
        IntervalTimer timer = new IntervalTimer(new IntervalListener() {
            public void startRecurringActivity() { }
            public void recurrenceActivityFinished(long interval) { }
            public void printSystemState() { }
        }, 1000);
        timer.start();
        // There is no assertion: the test passes if starting, stopping, starting and stopping
        // again complete without an exception.
        timer.stopTimer();
        timer.start();
        timer.stopTimer();
    }
}
