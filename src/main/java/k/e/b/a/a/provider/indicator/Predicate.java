package k.e.b.a.a.provider.indicator;

/**
 * Validity check of an indicator value taken from a source (S: source, O: value). A rule gives
 * either {@link #isValid} or, for rules written against the raw type, {@link #test}; a rule that
 * gives neither accepts every value.
 */
public interface Predicate<S, O> {

    /**
     * Whether the value taken from the source is a valid indicator.
     */
    default boolean isValid(O value, S source) {
        return true;
    }

    /**
     * What {@link IndicatorProcessor} asks; by default the answer of {@link #isValid}.
     */
    default boolean test(O value, S source) {
        return isValid(value, source);
    }
}
