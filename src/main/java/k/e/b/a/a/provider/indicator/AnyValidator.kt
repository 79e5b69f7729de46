package k.e.b.a.a.provider.indicator

/**
 * Validator of indicators whose every extracted value is valid, whatever the source.
 */
class AnyValidator<S, O> : Predicate<S, O> {

    override fun isValid(value: O, source: S): Boolean = true
}
