/*
 * Pairs an AND or OR keyword with a condition or group, rendering "AND x" or "OR x". The private
 * constructor leaves the two factories as the only source of instances, and getConnectee lets
 * ConditionsGroup drop the keyword for a group's first entry.
 */
package gov.brivonia.common.sql;

public class Connector 
  implements SQLString  {
  private String _connector = null;
  private SQLString _connectee = null;
  
  private Connector(String connector, SQLString connectee) {
    _connector = connector;
    _connectee = connectee;
  }
  
  static Connector createAndConnector(SQLString connectee) {
    return new Connector("AND", connectee);
  }

  static Connector createOrConnector(SQLString connectee) {
    return new Connector("OR", connectee);
  }

  public StringBuffer addString(StringBuffer buffer) {
    return _connectee.addString(buffer.append(_connector).append(" "));
  }
  
  SQLString getConnectee() {   
    return _connectee;
  }

}
