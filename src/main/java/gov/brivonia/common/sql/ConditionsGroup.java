package gov.brivonia.common.sql;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ConditionsGroup 
  implements SQLString {
  /**
   * Holds the entries in call order: the first is the bare condition or group, and each later one
   * is a Connector. It stays null until the first add.
   */
  private ArrayList _list = null;
  
  /**
   * Package-private: instances come from SelectBuilder.getWhereConditions or, as a Group, from
   * andGroup and orGroup.
   */
  ConditionsGroup() {}

  /**
   * Builds an = condition wrapped in an AND connector. If the group is still empty, add drops the
   * AND, so a first call renders just "a = b".
   */
  public void andEquals(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createEquals(operand1, operand2);
    add(Connector.createAndConnector(cond));    
  }
  
  /**
   * Adds one = condition per non-null element, each joined by AND. For example, the list ["1",
   * "2"] with a TextLiteral template on tstatus.status gives "tstatus.status = '1' AND
   * tstatus.status = '2'". A null list throws NullPointerException at iterator().
   */
  public void andEquals(SQLString operand1, Collection list, 
                        Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
   
    while (iter.hasNext()) {
      value = iter.next();
      // Null elements are skipped, so an empty or all-null collection leaves the group unchanged.
      if (value == null) {
        continue;
      }
      // Only the template's class matters here. clone builds a new literal from the element's
      // toString, so a TextLiteral template quotes the value and doubles single quotes, while a
      // plain Literal writes it unquoted.
      operand2 = template.clone(value.toString());
      andEquals(operand1, operand2);
    }
  }
  
  public void andNotEquals(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createNotEquals(operand1, operand2);
    add(Connector.createAndConnector(cond));     
  }
  
  public void andNotEquals(SQLString operand1, Collection list, 
                           Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      andNotEquals(operand1, operand2);
    }
  }

  public void andLessThan(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createLessThan(operand1, operand2);
    add(Connector.createAndConnector(cond));     
  }
  
  /**
   * Non-string elements pass through toString; for example, Integer 5 with a Literal template
   * gives "col < 5".
   */
  public void andLessThan(SQLString operand1, Collection list, 
                          Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      andLessThan(operand1, operand2);
    }
  }
  
  public void andGreaterThan(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createGreaterThan(operand1, operand2);
    add(Connector.createAndConnector(cond));     
  }
  
  public void andGreaterThan(SQLString operand1, Collection list, 
                             Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      andGreaterThan(operand1, operand2);
    }
  }
  
  public void andLessOrEquals(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createLessOrEquals(operand1, operand2);
    add(Connector.createAndConnector(cond));     
  }
  
  public void andLessOrEquals(SQLString operand1, Collection list, 
                              Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      andLessOrEquals(operand1, operand2);
    }
  }
  
  public void andGreaterOrEquals(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createGreaterOrEquals(operand1, 
                                                               operand2);
    add(Connector.createAndConnector(cond));      
  }

  public void andGreaterOrEquals(SQLString operand1, Collection list,
                                 Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      andGreaterOrEquals(operand1, operand2);
    }
  }
  
  public void andLike(SQLString operand1, Literal operand2) {
    WhereCondition cond = WhereCondition.createLike(operand1, operand2);
    add(Connector.createAndConnector(cond));      
  }

  public void andLike(SQLString operand1, Collection list,
                      Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      andLike(operand1, operand2);
    }
  }
  
  /**
   * Accepts only a Table.Column and renders as "alias.column IS NULL".
   */
  public void andIsNull(Table.Column operand) {
    WhereCondition cond = WhereCondition.createIsNull(operand);
    add(Connector.createAndConnector(cond));
  }
  
  /**
   * Besides nulls, elements that are not a Table.Column, such as column-name strings, are skipped
   * without error. Each remaining column gets its own IS NULL, joined by AND.
   */
  public void andIsNull(Collection list) {
    Iterator iter = list.iterator();
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null || !(value instanceof Table.Column)) {
        continue;
      }
      
      andIsNull((Table.Column)value); 
    }    
  }
  
  public void andIsNotNull(Table.Column operand) {
    WhereCondition cond = WhereCondition.createIsNotNull(operand);
    add(Connector.createAndConnector(cond));
  }
  
  public void andIsNotNull(Collection list) {
    Iterator iter = list.iterator();
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null || !(value instanceof Table.Column)) {
        continue;
      }
      
      andIsNotNull((Table.Column)value);
    }    
  }
  
  /**
   * Adds an empty nested Group under AND and returns it for the caller to fill. The group renders
   * in parentheses and must receive a condition before the statement is rendered. As a first
   * entry, its AND is dropped.
   */
  public Group andGroup() {
    Group group = new Group();
    add(Connector.createAndConnector(group));
    return group;
  }
  
  /**
   * OR counterpart of andEquals. AND and OR entries in one group render as flat text, such as "a =
   * 1 AND b = 2 OR c = 3", which SQL evaluates with AND binding tighter; use andGroup or orGroup
   * for other groupings.
   */
  public void orEquals(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createEquals(operand1, operand2);
    add(Connector.createOrConnector(cond));
  }
  
  /**
   * Used inside a group, this builds an IN-like test: cfda values 00.000 and 11.001 with a
   * TextLiteral template give "(tformdata.cfda = '00.000' OR tformdata.cfda = '11.001')".
   */
  public void orEquals(SQLString operand1, Collection list,
                       Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      orEquals(operand1, operand2);
    }
  }
  
  public void orNotEquals(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createNotEquals(operand1, operand2);
    add(Connector.createOrConnector(cond));
  }

  public void orNotEquals(SQLString operand1, Collection list,
                          Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      orNotEquals(operand1, operand2);
    }
  }

  public void orLessThan(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createLessThan(operand1, operand2);
    add(Connector.createOrConnector(cond));    
  }
  
  public void orLessThan(SQLString operand1, Collection list,
                         Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      orLessThan(operand1, operand2);
    }
  }
  
  public void orGreaterThan(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createGreaterThan(operand1, operand2);
    add(Connector.createOrConnector(cond));    
  }

  public void orGreaterThan(SQLString operand1, Collection list,
                            Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      orGreaterThan(operand1, operand2);
    }
  }
  
  public void orLessOrEquals(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createLessOrEquals(operand1, operand2);
    add(Connector.createOrConnector(cond));    
  }

  public void orLessOrEquals(SQLString operand1, Collection list,
                             Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      orLessOrEquals(operand1, operand2);
    }
  }
  
  public void orGreaterOrEquals(SQLString operand1, SQLString operand2) {
    WhereCondition cond = WhereCondition.createGreaterOrEquals(operand1, 
                                                               operand2);
    add(Connector.createOrConnector(cond));    
  }

  public void orGreaterOrEquals(SQLString operand1, Collection list,
                                Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      orGreaterOrEquals(operand1, operand2);
    }
  }
  
  public void orLike(SQLString operand1, Literal operand2) {
    WhereCondition cond = WhereCondition.createLike(operand1, operand2);
    add(Connector.createOrConnector(cond));    
  }

  public void orLike(SQLString operand1, Collection list,
                     Literal template) {
    Iterator iter = list.iterator();
    Literal operand2 = null;
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null) {
        continue;
      }
      operand2 = template.clone(value.toString());
      orLike(operand1, operand2);
    }
  }
  
  public void orIsNull(Table.Column operand) {
    WhereCondition cond = WhereCondition.createIsNull(operand);
    add(Connector.createOrConnector(cond));    
  }
  
  /**
   * Filters elements the same way as andIsNull(Collection). As in SelectBuilder.main, orIsNull
   * then andIsNotNull on one Group gives "(tformdata.fundoppnumber IS NULL OR tstatus.processid IS
   * NULL AND tformdata.fundoppnumber IS NOT NULL AND tstatus.processid IS NOT NULL)".
   */
  public void orIsNull(Collection list) {
    Iterator iter = list.iterator();
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null || !(value instanceof Table.Column)) {
        continue;
      }
      
      orIsNull((Table.Column)value); 
    }    
  }

  public void orIsNotNull(Table.Column operand) {
    WhereCondition cond = WhereCondition.createIsNotNull(operand);
    add(Connector.createOrConnector(cond));    
  }
  
  public void orIsNotNull(Collection list) {
    Iterator iter = list.iterator();
    Object value = null;
    
    while (iter.hasNext()) {
      value = iter.next();
      if (value == null || !(value instanceof Table.Column)) {
        continue;
      }
      
      orIsNotNull((Table.Column)value);
    }    
  }
  
  /**
   * As a group's first entry the OR is dropped, so orGroup and andGroup behave alike there.
   */
  public Group orGroup() {
    Group group = new Group();
    add(Connector.createOrConnector(group));
    return group;
  }
  
  /**
   * Keeps the connector on every entry except the first, because addString joins entries with
   * spaces and a leading keyword would render as "AND a = b". For example, orEquals(a, b) then
   * andEquals(c, d) stores [a = b, Connector(AND, c = d)], which renders as "a = b AND c = d".
   */
  private void add(Connector condition) {
    SQLString cond = condition;
    
    // the first condition of a group is stored without its connector
    if (_list == null) {
      _list = new ArrayList();
      cond = condition.getConnectee();
    }
    
    _list.add(cond);
  }

  /**
   * Writes the entries in order with one space between them and none at the end; each later
   * entry's Connector writes its own keyword. It expects at least one entry, since the list exists
   * only after the first add.
   */
  public StringBuffer addString(StringBuffer buffer) {
    Iterator iter = _list.iterator();
    
    while (iter.hasNext()) {
      ((SQLString)iter.next()).addString(buffer);
      if (iter.hasNext()) {
        buffer.append(" ");
      }
    }
    
    return buffer;
  }

}
