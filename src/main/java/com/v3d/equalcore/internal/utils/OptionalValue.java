package com.v3d.equalcore.internal.utils;

/**
 * A value that may be absent. Unlike a null check, a present value may itself be null:
 * {@code new OptionalValue<>(null)} is present, {@code new OptionalValue<>()} is absent.
 *
 * @param <T> type of the value
 */
public class OptionalValue<T> {

    private final boolean present;
    private final T value;

    /**
     * An absent value.
     */
    public OptionalValue() {
        this.present = false;
        this.value = null;
    }

    /**
     * A present value (possibly null).
     */
    public OptionalValue(T value) {
        this.present = true;
        this.value = value;
    }

    /**
     * @return true when a value was given
     */
    public boolean isPresent() {
        return present;
    }

    /**
     * @return the value, or null when absent
     */
    public T getValue() {
        return value;
    }

    /**
     * Same as {@link #getValue()}.
     */
    public T get() {
        return value;
    }

    /**
     * @return the value when present, else {@code other}
     */
    public T orElse(T other) {
        return present ? value : other;
    }
}
