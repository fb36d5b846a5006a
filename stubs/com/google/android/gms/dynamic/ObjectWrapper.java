package com.google.android.gms.dynamic;

/**
 * Stand-in for the SDK's object wrapper (not served).
 */
public class ObjectWrapper<T> {
    public final T wrapped;

    private ObjectWrapper(T value) {
        wrapped = value;
    }

    public static <T> ObjectWrapper<T> wrap(T value) {
        return new ObjectWrapper<>(value);
    }
}
