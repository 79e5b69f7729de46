package k.e.b.a.a.provider.indicator

/**
 * Groups the [IndicatorProcessor]s that are read from one source of type [S], so they can all be
 * processed with the same source before their values are read.
 */
abstract class IndicatorAggregator<P : IndicatorProcessor<S, *, *>, S> {

    private val processors = ArrayList<P>()

    /** The indicators of this aggregator, in the order in which they were added. */
    val indicators: List<P> get() = processors

    /**
     * Adds an [indicator]; a null one is left out.
     */
    protected fun addIndicator(indicator: P?) {
        indicator?.let { processors.add(it) }
    }
}
