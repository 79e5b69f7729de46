/*
 * Orders two values by asking a list of comparators in turn, so a sort can fall back to a second
 * key when the first ties. With no comparators, every pair compares equal.
 */
package com.symetia.mobile.android.air.util;

import java.util.Comparator;

public class ChainedComparator<T> implements Comparator<T> {
   protected final Comparator<T>[] comparators;

   public ChainedComparator(Comparator<T>... comparators) {
      // Keeps the caller's array itself, so later changes to that array, or to the one
      // getComparators returns, alter the ordering.
      this.comparators = comparators;
   }

   public Comparator<T>[] getComparators() {
      return this.comparators;
   }

   @Override
   public int compare(T first, T second) {
      Comparator<T>[] chain = this.comparators;
      int count = chain.length;

      // The first comparator that tells the two apart decides the order.
      for(int index = 0; index < count; ++index) {
         int result = chain[index].compare(first, second);
         if (result != 0) {
            return result;
         }
      }

      return 0;
   }
}
