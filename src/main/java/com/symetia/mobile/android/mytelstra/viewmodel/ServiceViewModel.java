/*
 * Holds what is needed to display one service: title texts, a service type, a description, a
 * custom name, a formatted number and several boolean flags. Outside this package, instances come
 * only from the nested Builder. Its setters write straight into one model and return the builder
 * for chaining, and the getters read those fields back. Fields that are never set keep Java
 * defaults, which are null for strings and the type and false for flags.
 */
package com.symetia.mobile.android.mytelstra.viewmodel;

public class ServiceViewModel {

    private String title;
    private String subtitle;
    private ServiceViewModelType serviceType;
    private String description;
    private boolean showUsage;
    private boolean showDetails;
    private boolean active;
    private String customName;
    private String formattedServiceId;
    private boolean silentLineEnabled;
    private boolean dataOnly;
    private boolean prepaid;

    ServiceViewModel() {
        // don't allow public construction, must build with Builder
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ServiceViewModelType getServiceType() {
        return serviceType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A title of only whitespace counts as absent, so "  " gives false here while getTitle still
     * returns it.
     */
    public boolean hasTitle() {
        return title != null && title.trim().length() > 0;
    }

    public boolean isShowUsage() {
        return showUsage;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The name the user gave the service; null when none was given.
     */
    public String getCustomName() {
        return customName;
    }

    /**
     * A custom name of only whitespace counts as none.
     */
    public boolean hasCustomName() {
        return customName != null && customName.trim().length() > 0;
    }

    /**
     * The service number, formatted for display.
     */
    public String getFormattedServiceId() {
        return formattedServiceId;
    }

    public boolean isSilentLineEnabled() {
        return silentLineEnabled;
    }

    public boolean isDataOnly() {
        return dataOnly;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    /**
     * Collects values directly into a single model object rather than copying them when build is
     * called.
     */
    public static class Builder {

        /**
         * Created once per builder, and every setter changes this same instance.
         */
        private ServiceViewModel viewModel = new ServiceViewModel();

        public Builder setTitle(final String title) {
            viewModel.title = title;
            return this;
        }

        public Builder setShowUsage(final boolean showUsage) {
            viewModel.showUsage = showUsage;
            return this;
        }

        public Builder setDescription(final String description) {
            viewModel.description = description;
            return this;
        }

        public Builder setSubtitle(final String subtitle) {
            viewModel.subtitle = subtitle;
            return this;
        }

        public Builder setShowDetails(final boolean details) {
            viewModel.showDetails = details;
            return this;
        }

        /**
         * A null type is accepted and is what getServiceType then returns.
         */
        public Builder setServiceType(final ServiceViewModelType serviceType) {
            viewModel.serviceType = serviceType;
            return this;
        }

        public Builder setActive(final boolean active) {
            viewModel.active = active;
            return this;
        }

        public Builder setCustomName(final String customName) {
            viewModel.customName = customName;
            return this;
        }

        public Builder setFormattedServiceId(final String formattedServiceId) {
            viewModel.formattedServiceId = formattedServiceId;
            return this;
        }

        public Builder setSilentLineEnabled(final boolean silentLineEnabled) {
            viewModel.silentLineEnabled = silentLineEnabled;
            return this;
        }

        public Builder setDataOnly(final boolean dataOnly) {
            viewModel.dataOnly = dataOnly;
            return this;
        }

        public Builder setPrepaid(final boolean prepaid) {
            viewModel.prepaid = prepaid;
            return this;
        }

        /**
         * Returns the same instance on each call, not a copy. Setters called after build therefore
         * still change a model that was already handed out, and two build calls yield one shared
         * object.
         */
        public ServiceViewModel build() {
            return viewModel;
        }
    }
}
