/*
 * Represents one binary condition, rendered as operand1, the operator and operand2 separated by
 * single spaces, with no parentheses. Each static factory fixes the operator, and the private
 * constructor keeps instances to these forms. IS NULL and IS NOT NULL use the same shape by
 * putting Literal.NULL_LITERAL on the right.
 */
package gov.brivonia.common.sql;

/**
 * "WHERE <WhereConditions>" part of the SQL statement.
 */
public class WhereCondition 
  implements SQLString  {

  private SQLString _operand1 = null;
  private SQLString _operand2 = null;
  private String _operator = null;
  private WhereCondition(String operator, SQLString operand1, 
                         SQLString operand2) {
    _operator = operator;
    _operand1 = operand1;
    _operand2 = operand2;
  }
  
  public static WhereCondition createEquals(SQLString operand1, 
                                            SQLString operand2) {
    return new WhereCondition("=", operand1, operand2);
  }
  
  public static WhereCondition createNotEquals(SQLString operand1, 
                                               SQLString operand2) {
    return new WhereCondition("<>", operand1, operand2);
  }
  
  
  public static WhereCondition createLessThan(SQLString operand1,
                                              SQLString operand2) {
    return new WhereCondition("<", operand1, operand2);
  }

  public static WhereCondition createGreaterThan(SQLString operand1,
                                                 SQLString operand2) {
    return new WhereCondition(">", operand1, operand2);
  }
  
  public static WhereCondition createLessOrEquals(SQLString operand1,
                                                  SQLString operand2) {
    return new WhereCondition("<=", operand1, operand2);
  }

  public static WhereCondition createGreaterOrEquals(SQLString operand1,
                                                     SQLString operand2) {
    return new WhereCondition(">=", operand1, operand2);
  }
  
  /**
   * The pattern must be a Literal and is written as given, so any wildcards must already be part
   * of its value.
   */
  public static WhereCondition createLike(SQLString operand1,
                                          Literal operand2) {
    return new WhereCondition("LIKE", operand1, operand2);
  }
  
  /**
   * Takes only a Table.Column and renders, for example, "tstatus.processid IS NULL".
   */
  public static WhereCondition createIsNull(Table.Column operand) {
    return new WhereCondition("IS", operand, Literal.NULL_LITERAL);
  }

  public static WhereCondition createIsNotNull(Table.Column operand) {
    return new WhereCondition("IS NOT", operand, Literal.NULL_LITERAL);
  }

  /**
   * Writes operand1 straight into the buffer, appends the operator with a space on each side, then
   * writes operand2. For example, createNotEquals on tstatus.status with TextLiteral("Purged")
   * gives "tstatus.status <> 'Purged'".
   */
  public StringBuffer addString(StringBuffer buffer) {
    return _operand2.
             addString(_operand1.
                         addString(buffer).
                           append(" ").append(_operator).append(" "));
  }
}
