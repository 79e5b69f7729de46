package k.e.b.a.a.provider;

/**
 * Callback of a {@link BaseProvider}: the provider runs while at least one is registered and
 * reports its information to them.
 */
public interface ProviderCallback {
}
