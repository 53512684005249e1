package gov.brivonia.common.sql;

/**
 * Building block for SQL statements.
 */
public interface SQLString {
  /**
   *  Adds the string representation of this object to the StringBuffer, 
   *  then returns reference to the StringBuffer.
   *  Does not need to convert itself to String!
   */
  public StringBuffer addString(StringBuffer buffer);
}
