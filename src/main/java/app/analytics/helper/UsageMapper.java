/*
 * Converts a domain Usage record into a UsageData view model through its builder, copying the bill
 * dates and the quota and usage sizes and translating each unit enum into its view-model
 * counterpart.
 */
package app.analytics.helper;

import com.symetia.mobile.android.mytelstra.domain.usage.DataUnit;
import com.symetia.mobile.android.mytelstra.domain.usage.Usage;
import com.symetia.mobile.android.mytelstra.viewmodel.UsageData;
import com.symetia.mobile.android.mytelstra.viewmodel.UsageDataUnit;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class UsageMapper {

    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private static DecimalFormat zeroDecimalFormat = new DecimalFormat("0.00");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, hh:mma");

    private static UsageDataUnit toUsageDataUnit(DataUnit dataUnit) {
        // Any DataUnit value not listed here maps to UNKNOWN.
        switch (dataUnit) {
            case TB:
                return UsageDataUnit.TB;
            case GB:
                return UsageDataUnit.GB;
            case MB:
                return UsageDataUnit.MB;
            case KB:
                return UsageDataUnit.KB;
            case MINUTES:
                return UsageDataUnit.MINUTES;
            default:
                return UsageDataUnit.UNKNOWN;
        }
    }

    public static UsageData toUsageViewModel(Usage usage) {

        UsageData.Builder usageDataBuilder = new UsageData.Builder();
        // The bill start date fills the today field and the next bill date fills the reset date.
        usageDataBuilder.setToday(usage.getBillStartDate());
        usageDataBuilder.setResetDate(usage.getNextBillDate());
        usageDataBuilder.setTotal(usage.getQuotaSize());
        // The null check is needed because a switch on a null enum throws NullPointerException; a
        // missing unit stays null rather than becoming UNKNOWN.
        usageDataBuilder.setTotalUnit(usage.getQuotaUnits() != null ? toUsageDataUnit(usage.getQuotaUnits()) : null);
        usageDataBuilder.setUsed(usage.getUsageSize());
        usageDataBuilder.setUsedUnit(usage.getUsageUnits() != null ? toUsageDataUnit(usage.getUsageUnits()) : null);

        return usageDataBuilder.build();
    }
}
