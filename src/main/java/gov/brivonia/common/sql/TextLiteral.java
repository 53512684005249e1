package gov.brivonia.common.sql;

/**
 * Renders the value in single quotes, e.g. O'Hara as 'O''Hara'.
 */
public final class TextLiteral
  extends Literal {
    
  public TextLiteral(String value) {
    // single quotes are doubled so the value cannot end the SQL string literal
    super(value == null ? null : value.replace("'", "''"));
  }
  
  public StringBuffer addString(StringBuffer buffer) {
    return super.addString(buffer.append("'")).append("'");
  }
  
  /**
   * Keeps the quoting when this serves as a template for the collection overloads.
   */
  public Literal clone(String value) {
    return new TextLiteral(value);
  }
}
