/*
 * These tests check how a whole select statement renders: the column list, the table list, the
 * where conditions and the order-by keys. They also check the output of the sample main. printed()
 * captures standard output and is shared with SetOperationTest.
 */
package gov.brivonia.common.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SelectBuilderTest {

  @Test
  public void rendersColumnsAndTablesInCallOrder() {
    SelectBuilder select = new SelectBuilder();
    Table a = select.addTable("a");
    Table b = select.addTable("B");
    select.addColumn(a.column("x"));
    select.addColumn(b.column("y"));

    // Each table renders as its name in upper case followed by a lower-case alias. For example,
    // addTable("B") gives "B b", and its columns render as b.y.
    assertEquals("select a.x, b.y from A a, B b", select.toString());
    // column() returns the same object for a name it has already seen.
    assertSame(a.column("x"), a.column("x"));
  }

  @Test
  public void rendersNothingWithoutTableOrColumn() {
    SelectBuilder noColumn = new SelectBuilder();
    noColumn.addTable("a");
    SelectBuilder noTable = new SelectBuilder();
    noTable.addColumn(new Table("a").column("x"));

    // A statement with no table or no column renders as an empty string.
    assertEquals("", noColumn.toString());
    assertEquals("", noTable.toString());
  }

  @Test
  public void ordersByKeysInCallOrder() {
    SelectBuilder select = new SelectBuilder();
    Table a = select.addTable("a");
    select.addColumn(a.column("x"));
    select.getWhereConditions().andEquals(a.column("x"), new Literal("1"));
    select.addOrderBy(a.column("y"));
    select.addOrderBy(new Function("length", a.column("x")));

    // The order-by keys follow the where clause, in call order, and a key may be a Function.
    assertEquals("select a.x from A a where a.x = 1 order by a.y, length(a.x)",
                 select.toString());
  }

  static final String SAMPLE = "select tformdata.fundoppnumber, tstatus.processid, tstatus.status"
    + " from TSTATUS tstatus, TFORMDATA tformdata where tformdata.processid = tstatus.processid"
    + " AND tstatus.status <> 'Purged' AND tformdata.agencyid = 'HUD'"
    + " AND (length(tformdata.fundoppnumber) < 1 OR length(tformdata.fundoppnumber) > 100)";

  /**
   * Swaps System.out for an in-memory buffer while program runs. The finally block restores the
   * old stream even if program throws, and trim() drops the trailing line break.
   */
  static String printed(Runnable program) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush is on, so println output reaches the buffer before it is read.
    System.setOut(new PrintStream(buffer, true));
    try {
      program.run();
    } finally {
      System.setOut(out);
    }
    return buffer.toString().trim();
  }

  @Test
  public void samplePrintsItsQuery() {
    String text = printed(new Runnable() {
      public void run() {
        SelectBuilder.main(new String[0]);
      }
    });

    assertEquals(SAMPLE
                 + " AND (tformdata.cfda = '00.000' OR tformdata.cfda = '11.001'"
                 + " OR tformdata.cfda = '98.001')"
                 + " AND (tformdata.fundoppnumber IS NULL OR tstatus.processid IS NULL"
                 + " AND tformdata.fundoppnumber IS NOT NULL AND tstatus.processid IS NOT NULL)"
                 + " order by tformdata.fundoppnumber, tstatus.processid", text);
  }
}
