/*
 * Combines two SQLString queries with MINUS, UNION or INTERSECT, wrapping each operand in
 * parentheses. The private constructor leaves the three static factories as the only way to choose
 * the operator, and toString renders into a fresh StringBuffer.
 */
package gov.brivonia.common.sql;

public final class SetOperation
  implements SQLString {
  private SQLString _operand1 = null;
  private SQLString _operand2 = null;
  private String _operator = null;

  private SetOperation(SQLString operand1, SQLString operand2, String operator) {
    _operand1 = operand1;
    _operand2 = operand2;
    _operator = operator;
  }
  
  public static final SetOperation minus(SQLString operand1, 
                                       SQLString operand2) {
    return new SetOperation(operand1, operand2, "MINUS");
  }
  
  public static final SetOperation union(SQLString operand1, 
                                       SQLString operand2) {
    return new SetOperation(operand1, operand2, "UNION");
  }

  public static final SetOperation intersection(SQLString operand1, 
                                       SQLString operand2) {
    return new SetOperation(operand1, operand2, "INTERSECT");
  }


  /**
   * Renders operand1 between "(" and ") ", then the operator, then operand2 between " (" and ")",
   * all into the same buffer in order. For example, union(a, b) gives "(a) UNION (b)".
   */
  public StringBuffer addString(StringBuffer buffer) {
    return _operand2.addString(_operand1.addString(buffer.append("(")).append(") ").append(_operator).append(" (")).append(")");
  }
  
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    addString(buffer);
    return buffer.toString();
  }

  public static void main(String[] args) {
  
    SelectBuilder select = new SelectBuilder();

    Table tstatus = select.addTable("tstatus");
    Table tformdata = select.addTable("tformdata");
      
    select.addColumn(tformdata.column("fundoppnumber"));
    select.addColumn(tstatus.column("processid"));
    select.addColumn(tstatus.column("status"));

    select.  getWhereConditions().andEquals(tformdata.column("processid"),
                                            tstatus.column("processid"));
    select.  getWhereConditions().andNotEquals(tstatus.column("status"),
                                               new TextLiteral("Purged"));

    select.  getWhereConditions().andEquals(tformdata.column("agencyid"), 
                                            new TextLiteral("HUD"));
      
    Group group = select.getWhereConditions().andGroup();
    group.andLessThan(new Function("length", tformdata.column("fundoppnumber")), new Literal("1"));
    group.orGreaterThan(new Function("length", tformdata.column("fundoppnumber")), new Literal("100"));

    // Both operands may be the same builder, because rendering only reads its state; the output is
    // the select text twice, around MINUS.
    SetOperation minus = SetOperation.minus(select, select);
      System.out.println(minus);
  }
}
