/*
 * Orders any two objects by comparing Collator collation keys of their toString text in the
 * default locale; a null argument fails at toString.
 */
package com.lanveria.message;

import java.text.Collator;
import java.util.Comparator;

class CollatorComparator implements Comparator<Object> {
  final SessionManager session;
  Collator collator;  
  CollatorComparator(SessionManager session){
    this.session = session;
    collator = Collator.getInstance();
  }
  @Override
  public int compare(Object o1, Object o2) {
    return collator.getCollationKey(o1.toString()).compareTo(collator.getCollationKey(o2.toString()));
  }
}
