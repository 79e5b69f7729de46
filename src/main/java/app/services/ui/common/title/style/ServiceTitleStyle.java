package app.services.ui.common.title.style;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.viewmodel.ServiceViewModel;
import com.symetia.mobile.android.mytelstra.viewmodel.ServiceViewModelType;

/**
 * The title and icon that a service title shows for a kind of service: its model's own title
 * when it has one, else the name of its kind.
 */
public final class ServiceTitleStyle {
    private final String title;
    private final int iconRes;

    private ServiceTitleStyle(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    /**
     * Builds the style for the service. Whether the app supports the service does not change
     * its title or icon.
     */
    public static ServiceTitleStyle create(ServiceViewModel service, boolean supported) {
        ServiceViewModelType type = service.getServiceType();
        String title = service.hasTitle() ? service.getTitle() : titleOf(type);
        boolean fixed = type == ServiceViewModelType.INTERNET
                || type == ServiceViewModelType.SYMETIA_SMART_HOME;
        return new ServiceTitleStyle(title, fixed ? R.drawable.ic_internet_icon : R.drawable.ic_mobile_icon);
    }

    private static String titleOf(ServiceViewModelType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case INTERNET:
                return "Home broadband";
            case SYMETIA_SMART_HOME:
                return "Smart home";
            case MOBILE:
                return "Mobile";
            case FIXED_LINE:
                return "Home phone";
            case PAY_TV:
            case PAY_TV_ON_TBOX:
                return "Pay TV";
            case TELECARD:
                return "Telecard";
            case SUPPORT:
                return "Support";
            case SYMETIA_GAMING:
                return "Gaming";
            default:
                return "Service";
        }
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
