/*
 * Models a parental-control setting as an enabled flag plus one of four content-control levels.
 * Each level bundles the translation ids a screen needs to show its title, age band, description,
 * and allowed and blocked content types. The flag is kept as a string and read back
 * case-insensitively, so "TRUE" and "true" both count as on. The chosen level is held as an enum
 * reference, which stays null until one is set.
 */
package com.symetia.mobile.android.mytelstra.domain.policysettings;

import java.io.Serializable;

/**
 * this class represents the policy settings - parental controls
 *
 */
public class ParentalControl implements Serializable {

    /**
     * Changing this id makes previously serialized instances unreadable by Java serialization.
     */
    private static final long serialVersionUID = -8250914780026281912L;
    private ParentalControl.ContentControl contentControl;
    private String enabled;

    /** parental control setup */
    public ParentalControl.ContentControl getContentControl() {
        return (contentControl);
    }

    /** parental control enabled */
    public boolean isEnabled() {
        // Null, or any text other than "true" in any case, counts as disabled, so an enabled value
        // of "yes" reads as false.
        return ("true".equalsIgnoreCase(enabled));
    }

    public void setContentControl(ParentalControl.ContentControl contentControl) {
        this.contentControl = contentControl;
    }

    public void setEnabled(boolean enabled) {
        // Stores "true" or "false". Boolean's string form is already lower case, which gives
        // exactly the text isEnabled matches.
        this.enabled = Boolean.valueOf(enabled).toString().toLowerCase();
    }

    // default constructor
    public ParentalControl() {
        // Starting as "true" makes a new object report enabled until setEnabled(false) is called.
        enabled = "true";
    }

    /**
     * this enum represents the distinct set of parental control rules
     *
     */
    public enum ContentControl {

        LOW("TSAFE_MENU_PARENT_CONTROL_LOW",
                "TSAFE_MENU_PARENT_CONTROL_LOW_AGE",
                "TSAFE_MENU_DEC_PARENT_CONTROL_LOW",
                "TSAFE_PARENT_CONTROL_LOW_ALLOWED_TYPES",
                "TSAFE_PARENT_CONTROL_LOW_BLK_TYPES"),
        MEDIUM("TSAFE_MENU_PARENT_CONTROL_MED",
                "TSAFE_MENU_PARENT_CONTROL_MED_AGE",
                "TSAFE_MENU_DEC_PARENT_CONTROL_MED",
                "TSAFE_PARENT_CONTROL_MED_ALLOWED_TYPES",
                "TSAFE_PARENT_CONTROL_MED_BLK_TYPES"),
        HIGH("TSAFE_MENU_PARENT_CONTROL_HIGH",
                "TSAFE_MENU_PARENT_CONTROL_HIGH_AGE",
                "TSAFE_MENU_DEC_PARENT_CONTROL_HIGH",
                "TSAFE_PARENT_CONTROL_HIGH_ALLOWED_TYPES",
                "TSAFE_PARENT_CONTROL_HIGH_BLK_TYPES"),
        /**
         * CUSTOM has no separate age, allowed or blocked keys, so it returns its title key from
         * those getters too.
         */
        CUSTOM("TSAFE_MENU_PARENT_CONTROL_CUSTOM",
                "TSAFE_MENU_PARENT_CONTROL_CUSTOM",
                "TSAFE_MENU_DEC_PARENT_CONTROL_CUSTOM",
                "TSAFE_MENU_PARENT_CONTROL_CUSTOM",
                "TSAFE_MENU_PARENT_CONTROL_CUSTOM");

        // translation id
        String title;
        String age;
        String description;
        String allowed;
        String blocked;

        ContentControl(String title, String age, String description,
                       String allowed, String blocked) {
            this.title = title;
            this.age = age;
            this.description = description;
            this.allowed = allowed;
            this.blocked = blocked;
        }

        public String getAge() {
            return (age);
        }

        public String getAllowed() {
            return (allowed);
        }

        public String getBlocked() {
            return (blocked);
        }

        public String getDescription() {
            return (description);
        }

        public String getTitle() {
            return (title);
        }

        // "custom" parental control?
        public boolean isCustomised() {
            // Only CUSTOM carries this title, so the check is true for CUSTOM alone. Giving
            // another level the same title would make it count as custom too.
            return ("TSAFE_MENU_PARENT_CONTROL_CUSTOM".equals(getTitle()));
        }
    }
}
