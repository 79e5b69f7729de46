/*
 * Pairs a weekday string with its opening-hours text, with fluent setters and a comparator that
 * orders entries from Monday to Sunday.
 */
package com.symetia.mobile.android.mytelstra.domain.customercontact;

import java.io.Serializable;
import java.util.Comparator;

public class OperatingHours implements Serializable {

  private String day;
  private String operatingHours;
  private static final long serialVersionUID = -2772514480394259346L;

  /**
   * Each day must match Mon, Tue, Wed, Thur, Fri, Sat or Sun exactly, including case, or valueOf
   * throws. For example, Mon (1) against Sat (6) returns -5, so Mon sorts first.
   */
  public static final Comparator<OperatingHours> DayComparator = new Comparator<OperatingHours>() {
    @Override
    public int compare(OperatingHours leftOperatingHours, OperatingHours rightOperatingHours) {

      String leftDay = leftOperatingHours.getDay();
      String rightDay = rightOperatingHours.getDay();

      return Weekday.valueOf(leftDay).getDayOrdinal() - Weekday.valueOf(rightDay).getDayOrdinal();
    }
  };

  private enum Weekday {
    Mon(1), Tue(2), Wed(3), Thur(4), Fri(5), Sat(6), Sun(7);

    private int dayOrdinal;

    public int getDayOrdinal() { return dayOrdinal; }

    Weekday(int dayOrdinal) { this.dayOrdinal = dayOrdinal; }
  }

  public OperatingHours() {

  }

  /**
   * @return the day
   */
  public String getDay() {
    return day;
  }

  /**
   * @return the operatingHours
   */
  public String getOperatingHours() {
    return operatingHours;
  }

  /**
   * @param day the day to set
   * @return the OperatingHours object
   */
  public OperatingHours setDay(String day) { this.day = day; return this; }

  /**
   * @param operatingHours the operatingHours to set
   * @return the OperatingHours object
   */
  public OperatingHours setOperatingHours(String operatingHours) {
    this.operatingHours = operatingHours;
    // Returning this allows calls to chain, as in new
    // OperatingHours().setDay("Sun").setOperatingHours(text).
    return this;
  }

}
