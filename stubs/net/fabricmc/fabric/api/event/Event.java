package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_437;

/** Stand-in for Fabric API's Event: the host calls every registered listener, in order. */
public class Event<T> {
    public final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** The event of this name that belongs to one screen. */
    @SuppressWarnings("unchecked")
    public static <T> Event<T> of(class_437 screen, String name) {
        return (Event<T>) screen.events.computeIfAbsent(name, n -> new Event<>());
    }
}
