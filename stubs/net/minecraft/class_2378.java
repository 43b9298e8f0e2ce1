/*
 * Unknown ids give null here, where Minecraft's defaulted item registry gives air.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's Registry: values under identifiers, both ways. */
public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    void register(class_2960 id, T value) {
        byId.put(id, value);
        ids.put(value, id);
    }

    public Set<class_2960> keySet() {
        return byId.keySet();
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }
}
