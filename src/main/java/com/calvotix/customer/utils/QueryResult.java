/*
 * Plain holder for a titled list of history records and a count.
 */
package com.calvotix.customer.utils;

import java.util.List;

public class QueryResult {
   public String title;
   public List<HistoryRecord> items;
   public int count = 0;
}
