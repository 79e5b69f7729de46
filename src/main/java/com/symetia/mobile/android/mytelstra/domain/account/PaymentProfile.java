/*
 * Wraps one DirectDebitType and answers two questions: whether it counts as a direct debit, and
 * whether it is the Auto kind. toString prints the type inside braces.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PaymentProfile implements Serializable {

    private DirectDebitType directDebitType;

    public PaymentProfile() {
    }

    /**
    * @return the directDebitType
    */
    public DirectDebitType getDirectDebitType() {
        return directDebitType;
    }

    public boolean hasDirectDebitType() {
        // Only FixedBA, FixedCC and Auto count, and any other value or null gives false. Calling
        // equals on the constants keeps a null field from throwing.
        if (DirectDebitType.FixedBA.equals(directDebitType) || DirectDebitType.FixedCC.equals(directDebitType) || DirectDebitType.Auto.equals(directDebitType)) {
            return true;
        }

        return false;
    }

    public boolean isDirectDebitTypeAuto() {
        return (DirectDebitType.Auto.equals(directDebitType) ? true : false) ;
    }

    /**
    * @param directDebitType the directDebitType to set
    */
    public void setDirectDebitType(DirectDebitType directDebitType) {
        this.directDebitType = directDebitType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PaymentProfile{");
        sb.append("directDebitType='").append(directDebitType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
