/*
 * Appends its value verbatim, without quotes. clone makes a new instance from other text, which
 * lets subclasses such as TextLiteral act as templates.
 */
package gov.brivonia.common.sql;

public class Literal
  implements SQLString {
  public static final Literal NULL_LITERAL = new Literal("NULL");
  
  private String _value = null;
  
  public Literal(String value) {
    _value = value;
  }

  public StringBuffer addString(StringBuffer buffer) {
    return buffer.append(_value);
  }
  
  public Literal clone(String value) {
    return new Literal(value);
  }
}
