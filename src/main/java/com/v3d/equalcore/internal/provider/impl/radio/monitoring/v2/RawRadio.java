package com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2;

/**
 * Radio readings as the engine records them, before they are put into a radio KPI part.
 */
public final class RawRadio {

    private RawRadio() {
    }

    /**
     * Where the radio readings came from. The ordinal is what the radio KPI part reports, so the
     * order follows the library's cell information source; NOT_AVAILABLE is reported as absent.
     */
    public enum Source {
        NOT_AVAILABLE, CELL_INFO, CELL_LOCATION, CELL_LOCATION_SIGNAL_STRENGTH, MULTIPLE
    }
}
