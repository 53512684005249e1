/*
 * These tests check that each set operation puts both statements in parentheses and joins them
 * with its keyword. They also check that the sample main prints the shared SAMPLE query minus
 * itself.
 */
package gov.brivonia.common.sql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SetOperationTest {

  @Test
  public void combinesTwoStatementsInParentheses() {
    SelectBuilder q1 = new SelectBuilder();
    q1.addColumn(q1.addTable("a").column("x"));
    SelectBuilder q2 = new SelectBuilder();
    q2.addColumn(q2.addTable("b").column("y"));

    assertEquals("(select a.x from A a) MINUS (select b.y from B b)",
                 SetOperation.minus(q1, q2).toString());
    assertEquals("(select a.x from A a) UNION (select b.y from B b)",
                 SetOperation.union(q1, q2).toString());
    assertEquals("(select a.x from A a) INTERSECT (select b.y from B b)",
                 SetOperation.intersection(q1, q2).toString());
  }

  @Test
  public void samplePrintsItsQueryMinusItself() {
    // Uses the same stdout capture helper and SAMPLE text as SelectBuilderTest.
    String text = SelectBuilderTest.printed(new Runnable() {
      public void run() {
        SetOperation.main(new String[0]);
      }
    });

    assertEquals("(" + SelectBuilderTest.SAMPLE + ") MINUS (" + SelectBuilderTest.SAMPLE + ")",
                 text);
  }
}
