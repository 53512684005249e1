/*
 * Assembles a select statement from tables, columns, a where ConditionsGroup and an OrderBy, each
 * created on first use. Callers add tables with addTable, pick columns from those Table objects,
 * then fill getWhereConditions. addString emits the clauses in a fixed select, from, where, order
 * by sequence regardless of call order. Rendering only reads state, so the same builder can be
 * rendered repeatedly or used as a SetOperation operand.
 */
package gov.brivonia.common.sql;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectBuilder
  implements SQLString {
  private ArrayList _tables = null;
  private ArrayList _columns = null;
  private ConditionsGroup _where = null;
  private OrderBy _orderby = null;
  
  public SelectBuilder() {
  }
  
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    addString(buffer);
    return buffer.toString();
  }

  /**
   * Yields nothing unless at least one table and one column were added. For example, tables
   * tstatus and tformdata with one column give "select tstatus.status from TSTATUS tstatus,
   * TFORMDATA tformdata".
   */
  public StringBuffer addString(StringBuffer buffer) {
    if (_tables == null || _columns == null) {
      return buffer;
    }
    buffer.append("select ");
    
    Iterator iter = _columns.iterator();
    while (iter.hasNext()) {
      ((Table.Column)iter.next()).addString(buffer);
      if (iter.hasNext()) {
        buffer.append(", ");
      }
    }

    buffer.append(" from ");
    
    iter = _tables.iterator();
    while (iter.hasNext()) {
      ((Table)iter.next()).addString(buffer);
      if (iter.hasNext()) {
        buffer.append(", ");
      }
    }
    
    if (_where != null) {
      _where.addString(buffer.append(" where "));
    }
    
    // The order by clause goes last even when addOrderBy was called before any conditions were
    // added.
    if (_orderby != null) {
      _orderby.addString(buffer.append(" "));
    }
    
    return buffer;
  }
  
  public Table addTable(String name) {
    Table table = new Table(name);
    if (_tables == null) {
      _tables = new ArrayList();
    }
    _tables.add(table);
    return table;
  }
  
  /**
   * Columns are not checked against the added tables; a Column from any Table is accepted and
   * rendered with its own table's alias.
   */
  public void addColumn(Table.Column column) {
    if (_columns == null) {
      _columns = new ArrayList();
    }
    _columns.add(column);
  }
  
  public void addOrderBy(SQLString operand) {
    if (_orderby == null) {
      _orderby = new OrderBy(operand);
    }
    else {
      _orderby.add(operand);
    }
  }

  /**
   * Creates the group on the first call and returns the same one afterwards, so repeated calls
   * keep extending one condition list.
   */
  public ConditionsGroup getWhereConditions() {
    if (_where == null) {
      _where = new ConditionsGroup();
    }
    return _where;
  }

  /**
   * With the three conditions and the first group below, the where clause reads "... AND
   * tformdata.agencyid = 'HUD' AND (length(tformdata.fundoppnumber) < 1 OR
   * length(tformdata.fundoppnumber) > 100) ...".
   */
  public static void main(String[] args) {
  SelectBuilder select = new SelectBuilder();

    Table tstatus = select.addTable("tstatus");
    Table tformdata = select.addTable("tformdata");
      
    select.addColumn(tformdata.column("fundoppnumber"));
    select.addColumn(tstatus.column("processid"));
    select.addColumn(tstatus.column("status"));

    select.getWhereConditions().andEquals(tformdata.column("processid"),
                                            tstatus.column("processid"));
    select.getWhereConditions().andNotEquals(tstatus.column("status"),
                                               new TextLiteral("Purged"));

    select.getWhereConditions().andEquals(tformdata.column("agencyid"), 
                                            new TextLiteral("HUD"));
      
    Group group = select.getWhereConditions().andGroup();
    group.andLessThan(new Function("length", tformdata.column("fundoppnumber")), new Literal("1"));
      group.orGreaterThan(new Function("length", tformdata.column("fundoppnumber")), new Literal("100"));

      select.addOrderBy(tformdata.column("fundoppnumber"));
      select.addOrderBy(tstatus.column("processid"));
      
      ArrayList cfdaList = new ArrayList();
      cfdaList.add("00.000");
      cfdaList.add("11.001");
      cfdaList.add("98.001");

      Group cfdaGroup = select.getWhereConditions().andGroup();
      cfdaGroup.orEquals(tformdata.column("cfda"), cfdaList, new TextLiteral(""));
      
      ArrayList isNull = new ArrayList();
      isNull.add(tformdata.column("fundoppnumber"));
      isNull.add(tstatus.column("processid"));
      
      Group isNullGroup = select.getWhereConditions().andGroup();
      isNullGroup.orIsNull(isNull);
      isNullGroup.andIsNotNull(isNull);
      
      
      System.out.println(select);
  }

}
