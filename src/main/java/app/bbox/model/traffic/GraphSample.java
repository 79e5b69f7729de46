package app.bbox.model.traffic;

/**
 * One point of a gateway traffic graph: the sample's time index and the amount measured at it.
 */
public class GraphSample
{
    public final Integer mIndex;
    public final Long mValue;

    public GraphSample(final Integer pIndex, final Long pValue)
    {
        mIndex = pIndex;
        mValue = pValue;
    }

    @Override
    public String toString()
    {
        return "GraphSample{" +
            "mIndex=" + mIndex +
            ", mValue=" + mValue +
            '}';
    }
}
