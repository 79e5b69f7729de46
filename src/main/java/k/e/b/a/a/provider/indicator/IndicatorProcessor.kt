package k.e.b.a.a.provider.indicator

import com.v3d.equalcore.internal.reflect.defaults.PassThroughConverter
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

/**
 * Handles indicator processing. Each time [process] is called, the [indicator] is replaced by the first valid value
 * produced by the extractors, or null if none is valid. It is possible to skip updates using [shouldSkip] method.
 * Skipped updates will keep the previous indicator.
 *
 * S : Source, I : Intermediary, O : Output
 *
 * @param indicatorExtractors list of [IndicatorExtractor] used to extract an intermediary value from the source.
 * @param indicatorConverters converters matching each extractor by position, or null to use the default converter.
 * @param indicatorValidator a predicate that ensures indicator validity.
 */
abstract class IndicatorProcessor<S, I, O>(
    private val indicatorExtractors: List<IndicatorExtractor<S, I>?>,
    private val indicatorConverters: List<IndicatorConverter<S, I, O>>?,
    private val indicatorValidator: Predicate<S, O>
){
    init {
        // Converters are matched to extractors by index, so the sizes must be equal.
        if (indicatorConverters != null && indicatorConverters.size != indicatorExtractors.size) throw IllegalArgumentException("You must provide as many IndicatorConverter as IndicatorExtractor or pass null")
    }

    private var value: O? = null
    val indicator get() = value

    @Synchronized
    fun process(s: S?): O? {
        // A null source or a skipped update returns the previous indicator unchanged.
        if(s !=null && !shouldSkip()){
            // Once an accumulated value is non-null, later extractors are not run; for example, if
            // extractor 0 yields null and extractor 1 yields a valid value, extractor 2 is never
            // called.
            value = indicatorExtractors.foldIndexed(null as O?){ index, acc, extractor ->
                acc ?: (indicatorConverters?.get(index) ?: PassThroughConverter()).run {
                    // A null extractor entry contributes nothing, and the next extractor is tried.
                    extractor?.extract(s)
                        ?.let { convert(it, s)}
                        ?.takeIf { indicatorValidator.test(it, s) }
                }
            }
        }
        // When every extractor fails, value is reset to null rather than kept.
        return value
    }

    protected open fun shouldSkip() = false
}
