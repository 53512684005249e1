/*
 * Models a table in the from clause and hands out Column objects bound to it. The name is
 * upper-cased and the alias is its lower-case form, so Table("tStatus") renders as "TSTATUS
 * tstatus" and its columns as "tstatus.<column>".
 */
package gov.brivonia.common.sql;

import java.util.HashMap;

public class Table 
  implements SQLString {
  private String _name = null;
  private String _alias = null;
  private HashMap _columns = null;
    
  public Table(String name) {
    _name = name.toUpperCase(); // constant letter casing!
    _alias = _name.toLowerCase();
  }
 
  public final String getName() {
    return _name;
  }
  
  public final String getAlias() {
    return _alias;
  }
  
  /**
   * Caches one Column per exact name, so repeat calls return the same object. Column names are
   * case-sensitive and are not case-changed.
   */
  public final Column column(String name) {
    if (_columns == null) {
      _columns = new HashMap();
    }
    
    Column col = (Column)_columns.get(name);
    if (col == null) {
      col = new Column(name);
      _columns.put(name, col);
    }
    
    return col;
  }
  
  public StringBuffer addString(StringBuffer buffer) {
    return buffer.append(_name).append(" ").append(_alias);
  }

  public final class Column 
    implements SQLString {
    private String _name = null;
    private Column(String name) {
      _name = name;
    }
    
    public final String getName() {
      return _name;
    }
    
    public final Table getTable() {
      return Table.this;
    }

    public StringBuffer addString(StringBuffer buffer) {
      return buffer.append(getAlias()).append(".").append(_name);
    }

  }

}
