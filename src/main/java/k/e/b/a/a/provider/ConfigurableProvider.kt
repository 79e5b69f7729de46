package k.e.b.a.a.provider

import android.content.Context

/**
 * A [BaseProvider] with an [InformationProviderConfiguration]. Setting [ConfigurableProvider.configuration] to a different
 * value triggers the [onConfigurationChanged] method.
 *
 * Subclasses can override [onConfigurationChanged] to start/stop provider depending on its configuration.
 */
abstract class ConfigurableProvider<Configuration : InformationProviderConfiguration, out Callback : ProviderCallback>(
    context: Context,
    configuration: Configuration?
) : BaseProvider<Callback>(context) {

    /** Current configuration of the provider. */
    var configuration: Configuration? = null
        set(value) {
            // Only a value that differs by equals() counts as a change, so assigning an equal
            // configuration never calls onConfigurationChanged.
            val oldConfiguration = field
            if (oldConfiguration != value) {
                field = value
                onConfigurationChanged(oldConfiguration, value)
            }
        }

    init {
        // Goes through the setter, so onConfigurationChanged runs during construction and may
        // start the provider before any subclass field is initialized.
        this.configuration = configuration
    }

    /**
     * A null configuration, or one with enabled false, keeps the provider from starting even with
     * callbacks and permissions.
     */
    override fun shouldStart() = super.shouldStart() && configuration?.enabled == true

    /**
     * Called when the configuration has been changed. Starts or stops the provider according to its new state.
     */
    open fun onConfigurationChanged(oldConfiguration: Configuration?, newConfiguration: Configuration?) {
        when {
            // Disabling the configuration does not stop a started provider while callbacks remain,
            // since shouldStop only checks for an empty callback set.
            shouldStart() -> start()
            shouldStop() -> stop()
        }
    }
}
