/*
 * Tests QueryBuilderArgs: the base query and defaults that create sets from a table name, copies
 * made through builder(), equality and hash codes, the two required properties, and null rejection
 * by both forms of an optional setter.
 */
package com.spotify.dbeam.args;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.time.Duration;
import java.time.Period;
import java.util.Optional;

import org.junit.Test;

public class QueryBuilderArgsTest {

  @Test
  public void createsAndReadsBack() {
    QueryBuilderArgs args = QueryBuilderArgs.create("orders");

    // The table name is appended after SELECT * FROM exactly as given, so orders yields this exact
    // string.
    assertEquals("SELECT * FROM orders", args.baseSqlQuery().query());
    assertEquals(Period.ofDays(1), args.partitionPeriod());
    assertEquals(Optional.empty(), args.limit());
    assertEquals(Optional.empty(), args.partitionColumn());
    assertEquals(Optional.empty(), args.partition());
    assertEquals(Optional.empty(), args.splitColumn());
    assertEquals(Optional.empty(), args.queryParallelism());
  }

  @Test
  public void copiesThroughBuilderWithOneChange() {
    QueryBuilderArgs original = QueryBuilderArgs.create("orders");
    QueryBuilderArgs copy = original.builder().setLimit(100L).build();

    assertEquals(Optional.of(100L), copy.limit());
    assertEquals(Optional.empty(), original.limit());
    // Clearing the limit with Optional.empty() must give back a value equal to the original, which
    // shows that the bare-value and Optional setters fill one property.
    assertEquals(original, copy.builder().setLimit(Optional.empty()).build());
  }

  @Test
  public void equalArgsAreEqualWithEqualHashCode() {
    assertEquals(QueryBuilderArgs.create("orders"), QueryBuilderArgs.create("orders"));
    assertEquals(QueryBuilderArgs.create("orders").hashCode(),
        QueryBuilderArgs.create("orders").hashCode());
    assertNotEquals(QueryBuilderArgs.create("orders"), QueryBuilderArgs.create("users"));
    // Duration.ofDays(1) spans the same length as Period.ofDays(1) but is a different type, so the
    // two args must not be equal.
    assertNotEquals(QueryBuilderArgs.create("orders"),
        QueryBuilderArgs.create("orders").builder().setPartitionPeriod(Duration.ofDays(1)).build());
  }

  @Test
  public void buildNamesEveryMissingRequiredProperty() {
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> new AutoValue_QueryBuilderArgs.Builder().build());
    // An empty builder names only baseSqlQuery and partitionPeriod; every Optional property is
    // left out of the message because it defaults to empty.
    assertEquals("Missing required properties: baseSqlQuery partitionPeriod", e.getMessage());
  }

  @Test
  public void settersRejectNullInBothForms() {
    QueryBuilderArgs.Builder builder = QueryBuilderArgs.create("orders").builder();

    // The casts pick each overload. Both overloads reject null, and the Optional form's message
    // names the property.
    assertThrows(NullPointerException.class, () -> builder.setSplitColumn((String) null));
    NullPointerException e = assertThrows(NullPointerException.class,
        () -> builder.setSplitColumn((Optional<String>) null));
    assertEquals("Null splitColumn", e.getMessage());
  }
}
