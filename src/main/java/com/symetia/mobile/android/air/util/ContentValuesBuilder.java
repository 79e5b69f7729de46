/*
 * Fills an Android ContentValues keyed by each ColumnDef's name. The put methods return the
 * builder so calls chain, putting the same column twice keeps the last value, and getValues hands
 * out the same live object the builder keeps writing to.
 */
package com.symetia.mobile.android.air.util;

import android.content.ContentValues;

import com.symetia.mobile.android.air.data.ColumnDef;

public class ContentValuesBuilder {
   private ContentValues values = new ContentValues();

   public ContentValues getValues() {
      return this.values;
   }

   public ContentValuesBuilder putInt(ColumnDef column, int value) {
      String name = column.getName();
      this.values.put(name, Integer.valueOf(value));
      return this;
   }

   public ContentValuesBuilder putString(ColumnDef column, String value) {
      String name = column.getName();
      this.values.put(name, value);
      return this;
   }
}
