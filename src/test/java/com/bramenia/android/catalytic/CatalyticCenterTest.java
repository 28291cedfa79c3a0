/*
 * Tests grouping of entries by GroupingProcessor and their routing by CatalyticCenter, using two
 * small types. Part is one piece of an event, with an id, a kind and a last flag. Whole is the
 * aggregate of a finished group. processor() wires a GroupingProcessor that filters by kind,
 * requires a non-empty id and groups by id. A part with last set closes its group, which
 * aggregates only at exactly the given size. Rejected parts and closed unready groups are reported
 * into lists the caller owns.
 */
package com.bramenia.android.catalytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Aggregation of stats entries: parts of one event (same id) are grouped until the last part.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatalyticCenterTest {

    /**
     * id is the grouping key, kind is matched by the processor's filter, and last closes the
     * group.
     */
    static final class Part implements PlainEntry {
        final String id;
        final String kind;
        final boolean last;

        Part(String id, String kind, boolean last) {
            this.id = id;
            this.kind = kind;
            this.last = last;
        }
    }

    /**
     * parts is copied so later changes to the source list don't alter it; by holds the kind the
     * processor filtered on, null for any.
     */
    static final class Whole implements AggregatedEntry {
        final String key;
        final List<Part> parts;
        final String by;

        Whole(String key, List<Part> parts, String by) {
            this.key = key;
            this.parts = new ArrayList<>(parts);
            this.by = by;
        }
    }

    /** A processor for entries of one kind, grouped by id, ready when the group holds `size` parts. */
    static GroupingProcessor<Part, Whole> processor(String kind, int size, List<Part> rejected,
            List<List<Part>> notReady, int maxGroups) {
        // Arguments in order: kind filter (null accepts every kind), conditions, key function,
        // aggregator, handler for parts failing a condition, handler for closed groups that aren't
        // ready, and the limit on open groups. The handler lambdas return Unit because they
        // implement Kotlin function types.
        return new GroupingProcessor<>(
                entry -> kind == null || kind.equals(entry.kind),
                Collections.singletonList(entry -> !entry.id.isEmpty()),
                entry -> entry.id,
                new Aggregator<Part, Whole>() {
                    // Only a last part closes a group; other parts just join it.
                    @Override public boolean accepts(@NotNull Part entry) { return entry.last; }
                    @Override public boolean isGroupReady(@NotNull String key, @NotNull List<? extends Part> entries) {
                        // Ready only at exactly size parts, e.g. three parts for size 3; fewer at
                        // closing counts as not ready.
                        return entries.size() == size;
                    }
                    @NotNull @Override public Whole aggregate(@NotNull String key, @NotNull List<? extends Part> entries) {
                        return new Whole(key, new ArrayList<>(entries), kind);
                    }
                },
                p -> { rejected.add(p); return kotlin.Unit.INSTANCE; },
                l -> { notReady.add(new ArrayList<>(l)); return kotlin.Unit.INSTANCE; },
                maxGroups);
    }

    @Test
    public void dispatchedPartsOfOneEventComeOutAsOneAggregate() throws Exception {
        CatalyticCenter<Part, Whole> center = new CatalyticCenter<>(CatalyticMode.FCFS);
        center.addGroups(processor("click", 3, new ArrayList<>(), new ArrayList<>(), 500));
        List<Whole> out = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        // Results go to a synchronized list and a latch, since the test waits up to five seconds
        // for dispatch to deliver them.
        center.setResultHandler(w -> { out.add(w); done.countDown(); return kotlin.Unit.INSTANCE; });

        // Trace: "b" opens a group that never closes. "a" gets two open parts, and its third, with
        // last set, closes it at 3 parts, equal to size 3. So exactly one Whole, keyed "a", comes
        // out.
        center.dispatch(new Part("a", "click", false));
        center.dispatch(new Part("b", "click", false));
        center.dispatch(new Part("a", "click", false));
        center.dispatch(new Part("a", "click", true));

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, out.size());
        assertEquals("a", out.get(0).key);
        assertEquals(3, out.get(0).parts.size());
    }

    @Test
    public void fcfsRoutesToFirstAcceptingProcessorOnlyBroadcastToEvery() {
        // The same three processors and entry are tried under every mode.
        for (CatalyticMode mode : CatalyticMode.values()) {
            CatalyticCenter<Part, Whole> center = new CatalyticCenter<>(mode);
            // The first processor takes only "view"; the other two take any kind, and with size 1
            // any single last part aggregates at once.
            center.addGroups(processor("view", 1, new ArrayList<>(), new ArrayList<>(), 500),
                    processor(null, 1, new ArrayList<>(), new ArrayList<>(), 500),
                    processor(null, 1, new ArrayList<>(), new ArrayList<>(), 500));
            List<Whole> out = new ArrayList<>();
            center.setResultHandler(w -> { out.add(w); return kotlin.Unit.INSTANCE; });

            // routeEntry is checked without waiting: out is read straight after it.
            center.routeEntry(new Part("a", "click", true));

            // "view" never accepts a click; FCFS hands it to the first that does, BROADCAST to all.
            assertEquals(mode.name(), mode == CatalyticMode.FCFS ? 1 : 2, out.size());
        }
    }

    @Test
    public void unmetConditionRejectsAndAnUnreadyGroupIsDroppedNotKept() {
        List<Part> rejected = new ArrayList<>();
        List<List<Part>> notReady = new ArrayList<>();
        // Groups here need two parts to be ready.
        GroupingProcessor<Part, Whole> p = processor(null, 2, rejected, notReady, 500);

        Part noId = new Part("", "click", true);
        // An empty id fails the condition, so nothing is returned and the part is reported as
        // rejected.
        assertNull(p.process(noId));
        assertEquals(Arrays.asList(noId), rejected);

        // A last part arriving alone closes a group of one: not ready, reported, and gone.
        assertNull(p.process(new Part("a", "click", true)));
        assertEquals(1, notReady.size());
        // The unready group was dropped, so "a" starts fresh: this part opens it and the next
        // closes it at 2 parts, which is ready.
        assertNull(p.process(new Part("a", "click", false)));
        Whole w = p.process(new Part("a", "click", true));
        assertEquals(2, w.parts.size());
    }

    @Test
    public void moreOpenGroupsThanTheLimitClearsThemAll() {
        // At most two open groups.
        GroupingProcessor<Part, Whole> p = processor(null, 2, new ArrayList<>(), new ArrayList<>(), 2);
        // Three parts without last open groups "a", "b" and "c", one more than the limit.
        p.process(new Part("a", "click", false));
        p.process(new Part("b", "click", false));
        p.process(new Part("c", "click", false));

        // Three open groups exceed the limit of two: this entry is dropped and all groups cleared.
        assertNull(p.process(new Part("a", "click", true)));
        // "a" starts over, so its next closing part makes a group of one, not ready.
        assertNull(p.process(new Part("a", "click", true)));
    }
}
