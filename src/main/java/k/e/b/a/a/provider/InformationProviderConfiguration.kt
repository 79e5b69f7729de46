/*
 * Carries a provider's enabled flag, compared by value.
 */
package k.e.b.a.a.provider

/**
 * Configuration of a [BaseProvider].
 */
open class InformationProviderConfiguration(val enabled: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a base instance with
        // the same flag.
        if (javaClass != other?.javaClass) return false

        other as InformationProviderConfiguration

        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        return enabled.hashCode()
    }
}
