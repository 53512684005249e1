/*
 * Renders a SQL function call as name(operand), or name() when built without an operand; for
 * example, Function("length", col) gives "length(tformdata.fundoppnumber)".
 */
package gov.brivonia.common.sql;

public class Function
  implements SQLString {
  private String _name = null;
  private SQLString _operand = null;
  
  public Function(String name, SQLString operand) {
    _name = name;
    _operand = operand;
  }
  
  public Function(String name) {
    _name = name;
  }

  public StringBuffer addString(StringBuffer buffer) {
    buffer.append(_name).append("(");
    if (_operand != null) {
      _operand.addString(buffer);
    }
    return buffer.append(")");
  }

}
