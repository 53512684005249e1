/*
 * A ConditionsGroup whose rendered conditions are wrapped in parentheses.
 */
package gov.brivonia.common.sql;

public class Group 
  extends ConditionsGroup {
  public StringBuffer addString(StringBuffer buffer) {
    return super.addString(buffer.append("(")).append(")");
  }
}
