/*
 * Pairs a recurring charge with a one-off setup charge as BigDecimal amounts, either of which is
 * null until set; RatedPriceDetails extends it with GST and description fields.
 */
package com.symetia.mobile.android.mytelstra.domain.productoffering;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceDetails implements Serializable {

    private BigDecimal recurring;

    private BigDecimal setup;

    public BigDecimal getRecurring() {
        return recurring;
    }

    public BigDecimal getSetup() {
        return setup;
    }

    public void setRecurring(final BigDecimal recurring) {
        this.recurring = recurring;
    }

    public void setSetup(final BigDecimal setup) {
        this.setup = setup;
    }
}
