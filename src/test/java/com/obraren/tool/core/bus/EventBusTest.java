/*
 * Checks the filtering EventBus does for observeInt. A callback gets a post only if the key
 * matches, the value is an Integer and its owner has not reached DESTROYED.
 */
package com.obraren.tool.core.bus;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * A minimal LifecycleOwner whose state each test moves by hand through its registry.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void anEventOfItsTypeReachesALiveObserverAndNotADestroyedOne() {
        Owner alive = new Owner();
        Owner destroyed = new Owner();
        alive.registry.setCurrentState(Lifecycle.State.RESUMED);
        // Both owners are RESUMED when observing begins, so the two results can differ only
        // because of the later move to DESTROYED.
        destroyed.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<Integer> aliveGot = new ArrayList<>();
        List<Integer> destroyedGot = new ArrayList<>();
        EventBus.observeInt("tab_switched", alive, aliveGot::add);
        EventBus.observeInt("tab_switched", destroyed, destroyedGot::add);
        destroyed.registry.setCurrentState(Lifecycle.State.DESTROYED);

        EventBus.post("tab_switched", 2);
        // A String on the right key and an int on another key must both be dropped, since aliveGot
        // must end as exactly [2].
        EventBus.post("tab_switched", "title");
        EventBus.postInt("other_key", 5);

        assertEquals(List.of(2), aliveGot);
        assertEquals(List.of(), destroyedGot);
    }
}
