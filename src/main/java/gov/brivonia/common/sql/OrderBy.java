/*
 * Renders "order by" followed by its items joined by ", " in insertion order. The constructor adds
 * the first item, so the list is never empty when rendered.
 */
package gov.brivonia.common.sql;

import java.util.ArrayList;
import java.util.Iterator;

public class OrderBy 
  implements SQLString {
  private ArrayList _list = null;
  
  OrderBy(SQLString sql) {
    add(sql);
  }
  
  public void add(SQLString sql) {
    if (_list == null) {
      _list = new ArrayList();
    }
    _list.add(sql);
  }

  public StringBuffer addString(StringBuffer buffer) {
    buffer.append("order by ");
    Iterator iter = _list.iterator();
    while (iter.hasNext()) {
      ((SQLString)iter.next()).addString(buffer).append(iter.hasNext()?", ":"");
    }
    return buffer;
  }
  
}
