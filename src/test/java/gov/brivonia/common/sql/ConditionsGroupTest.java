/*
 * These tests check the text that a WHERE condition group renders. Each test adds conditions to
 * the builder's where group and compares the result of where() with the expected SQL. JUnit 4
 * makes a new instance for each test method, so every test starts from an empty group over table t
 * with columns x and y.
 */
package gov.brivonia.common.sql;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ConditionsGroupTest {
  private SelectBuilder _select = new SelectBuilder();
  private Table _t = _select.addTable("t");
  private Table.Column _x = _t.column("x");
  private Table.Column _y = _t.column("y");
  private ConditionsGroup _where = _select.getWhereConditions();
  private Literal _one = new Literal("1");

  /**
   * Renders the group into a new empty StringBuffer, so the result holds only the conditions with
   * no leading keyword.
   */
  private String where() {
    return _where.addString(new StringBuffer()).toString();
  }

  @Test
  public void andComparisonsJoinByAnd() {
    _where.andEquals(_x, _y);
    _where.andNotEquals(_x, _one);
    _where.andLessThan(new Function("length", _x), _one);
    _where.andGreaterThan(_x, _one);
    _where.andLessOrEquals(_x, _one);
    _where.andGreaterOrEquals(_one, _y);
    _where.andLike(_x, new TextLiteral("a%"));

    // The first condition has no connective in front of it, and later ones are joined by plain AND
    // with no parentheses added. The left operand may be a Function or a literal as well as a
    // column.
    assertEquals("t.x = t.y AND t.x <> 1 AND length(t.x) < 1 AND t.x > 1 AND t.x <= 1"
                 + " AND 1 >= t.y AND t.x LIKE 'a%'", where());
  }

  @Test
  public void orComparisonsJoinByOr() {
    _where.orEquals(_x, _y);
    _where.orNotEquals(_x, _one);
    _where.orLessThan(_x, _one);
    _where.orGreaterThan(_x, _one);
    _where.orLessOrEquals(_x, _one);
    _where.orGreaterOrEquals(_x, _one);
    // A plain Literal renders its text exactly as given, so the quotes must be written into the
    // string. A TextLiteral adds the quotes itself, as in the previous test.
    _where.orLike(_x, new Literal("'b_'"));

    assertEquals("t.x = t.y OR t.x <> 1 OR t.x < 1 OR t.x > 1 OR t.x <= 1 OR t.x >= 1"
                 + " OR t.x LIKE 'b_'", where());
  }

  @Test
  public void nullTestsOnColumnsAndLists() {
    // The list forms expand to one test per element, in list order. The and-list joins its own
    // elements with AND, and the or-list joins them with OR.
    List both = Arrays.asList(new Object[] {_x, _y});
    _where.andIsNull(_x);
    _where.orIsNull(_y);
    _where.andIsNotNull(_x);
    _where.orIsNotNull(_y);
    _where.andIsNull(both);
    _where.orIsNull(both);
    _where.andIsNotNull(both);
    _where.orIsNotNull(both);

    assertEquals("t.x IS NULL OR t.y IS NULL AND t.x IS NOT NULL OR t.y IS NOT NULL"
                 + " AND t.x IS NULL AND t.y IS NULL OR t.x IS NULL OR t.y IS NULL"
                 + " AND t.x IS NOT NULL AND t.y IS NOT NULL"
                 + " OR t.x IS NOT NULL OR t.y IS NOT NULL", where());
  }

  @Test
  public void nullTestListsSkipNullAndNonColumnElements() {
    // Only the column element gives a condition; the null, the String "t.x" and the Table are
    // dropped.
    _where.andIsNull(Arrays.asList(new Object[] {null, "t.x", _x, _t}));

    assertEquals("t.x IS NULL", where());
  }

  @Test
  public void valueListsAddOneConditionPerValueThroughTheTemplate() {
    // The template's own text "unused" never appears in the output. Only its kind matters: a
    // TextLiteral puts each value in quotes, giving 'v', while a plain Literal gives bare v.
    List values = Collections.singletonList("v");
    Literal text = new TextLiteral("unused");
    Literal plain = new Literal("unused");
    _where.andEquals(_x, values, text);
    _where.andNotEquals(_x, values, plain);
    _where.andLessThan(_x, values, text);
    _where.andGreaterThan(_x, values, plain);
    _where.andLessOrEquals(_x, values, text);
    _where.andGreaterOrEquals(_x, values, plain);
    _where.andLike(_x, values, text);
    _where.orEquals(_x, values, plain);
    _where.orNotEquals(_x, values, text);
    _where.orLessThan(_x, values, plain);
    _where.orGreaterThan(_x, values, text);
    _where.orLessOrEquals(_x, values, plain);
    _where.orGreaterOrEquals(_x, values, text);
    _where.orLike(_x, values, plain);

    assertEquals("t.x = 'v' AND t.x <> v AND t.x < 'v' AND t.x > v AND t.x <= 'v'"
                 + " AND t.x >= v AND t.x LIKE 'v' OR t.x = v OR t.x <> 'v' OR t.x < v"
                 + " OR t.x > 'v' OR t.x <= v OR t.x >= 'v' OR t.x LIKE v", where());
  }

  @Test
  public void valueListsSkipNullsAndAddNothingWhenEmpty() {
    // The empty list adds nothing, so the OR condition becomes the first one and loses its
    // connective. The nulls are skipped, Integer 7 is quoted as '7', and the apostrophe in it's is
    // doubled.
    _where.andEquals(_x, new ArrayList(), _one);
    _where.orEquals(_x, Arrays.asList(new Object[] {null, Integer.valueOf(7), null, "it's"}),
                    new TextLiteral(""));

    assertEquals("t.x = '7' OR t.x = 'it''s'", where());
  }

  @Test
  public void groupsRenderInParenthesesWithContentAddedLater() {
    _where.andEquals(_x, _one);
    // A group takes its place when it is created, and its content can be added afterwards. The
    // first condition inside a group, and a nested group, renders with no connective of its own.
    Group and = _where.andGroup();
    Group or = _where.orGroup();
    and.orEquals(_x, _y);
    and.orLessThan(_x, _one);
    or.andIsNull(_y);
    Group inner = or.andGroup();
    inner.andGreaterThan(_y, _one);

    assertEquals("t.x = 1 AND (t.x = t.y OR t.x < 1) OR (t.y IS NULL AND (t.y > 1))",
                 where());
  }

  @Test
  public void operandsRenderAsTheirKind() {
    _where.andEquals(new Function("upper", _x), new TextLiteral("O'Hara"));
    // A Function with no arguments still renders empty parentheses, and NULL_LITERAL renders as
    // NULL.
    _where.orLessThan(new Function("sysdate"), Literal.NULL_LITERAL);

    assertEquals("upper(t.x) = 'O''Hara' OR sysdate() < NULL", where());
  }
}
