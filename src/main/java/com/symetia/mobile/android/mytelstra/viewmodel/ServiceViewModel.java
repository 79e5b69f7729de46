package com.symetia.mobile.android.mytelstra.viewmodel;

/**
 * Read-only display model for one service; fields are set only through Builder.
 */
public class ServiceViewModel {

    private String title;
    private String subtitle;
    private ServiceViewModelType serviceType;
    private String description;
    private boolean showUsage;
    private boolean showDetails;
    private boolean active;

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
     * A title of only whitespace counts as no title.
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
     * Every setter writes into the same instance, so calling a setter after build changes the
     * model already returned.
     */
    public static class Builder {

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

        public Builder setServiceType(final ServiceViewModelType serviceType) {
            viewModel.serviceType = serviceType;
            return this;
        }

        public Builder setActive(final boolean active) {
            viewModel.active = active;
            return this;
        }

        /**
         * Returns the shared instance, not a copy; unset fields stay null or false.
         */
        public ServiceViewModel build() {
            return viewModel;
        }
    }
}
