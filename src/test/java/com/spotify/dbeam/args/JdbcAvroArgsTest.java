/*
 * Tests JdbcAvroArgs as a value type. It covers read-back of every property given to create,
 * copies made through builder(), equality and hash codes, the builder's missing-property and null
 * checks, and a Java serialization round trip. A shared helper varies only the statement
 * preparator, so each test compares a null preparator with one fixed enum constant.
 */
package com.spotify.dbeam.args;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class JdbcAvroArgsTest {

  /**
   * An enum constant is Serializable and equal only to itself, so the same preparator compares
   * equal across separately built args and resolves to the same constant after deserialization.
   */
  enum Preparator implements JdbcAvroArgs.StatementPreparator { INSTANCE }

  private static final JdbcConnectionArgs CONNECTION =
      JdbcConnectionArgs.create("jdbc:h2:mem:test", "alice", "secret");

  /**
   * Every value other than the preparator is fixed, so two calls with the same preparator must
   * build equal args.
   */
  private static JdbcAvroArgs create(JdbcAvroArgs.StatementPreparator preparator) {
    return JdbcAvroArgs.create(
        CONNECTION, preparator, 500, "deflate6", Arrays.asList("SET x = 1"), "bytes", true);
  }

  @Test
  public void createsAndReadsBack() {
    JdbcAvroArgs args = create(Preparator.INSTANCE);

    assertEquals(JdbcConnectionArgs.create("jdbc:h2:mem:test", "alice", "secret"),
        args.jdbcConnectionConfiguration());
    assertEquals(Preparator.INSTANCE, args.statementPreparator());
    assertEquals(500, args.fetchSize());
    assertEquals("deflate6", args.avroCodec());
    assertEquals(Arrays.asList("SET x = 1"), args.preCommand());
    assertEquals("bytes", args.arrayMode());
    assertEquals(true, args.nullableArrayItems());
  }

  @Test
  public void copiesThroughBuilderWithOneChange() {
    JdbcAvroArgs original = create(null);
    JdbcAvroArgs copy = original.builder().setFetchSize(10).build();

    assertEquals(10, copy.fetchSize());
    assertEquals(500, original.fetchSize());
    // Setting the fetch size back to 500 on the copy must give a value equal to the original,
    // which shows the copy changed no other property.
    assertEquals(original, copy.builder().setFetchSize(500).build());
  }

  @Test
  public void equalArgsAreEqualWithEqualHashCode() {
    assertEquals(create(null), create(null));
    assertEquals(create(null).hashCode(), create(null).hashCode());
    assertEquals(create(Preparator.INSTANCE), create(Preparator.INSTANCE));
    // A null preparator against a present one must differ in both directions, which exercises the
    // null side of equals.
    assertNotEquals(create(null), create(Preparator.INSTANCE));
    assertNotEquals(create(Preparator.INSTANCE), create(null));
    assertNotEquals(create(null), create(null).builder().setAvroCodec("snappy").build());
  }

  @Test
  public void buildNamesEveryMissingRequiredProperty() {
    // Only avroCodec is set and statementPreparator is nullable, so the message lists the five
    // remaining properties in declaration order.
    JdbcAvroArgs.Builder builder = new AutoValue_JdbcAvroArgs.Builder().setAvroCodec("deflate6");

    IllegalStateException e = assertThrows(IllegalStateException.class, builder::build);
    assertEquals("Missing required properties: jdbcConnectionConfiguration fetchSize preCommand"
        + " arrayMode nullableArrayItems", e.getMessage());
  }

  @Test
  public void settersRejectNullButTheOptionalPreparator() {
    JdbcAvroArgs.Builder builder = create(Preparator.INSTANCE).builder();

    NullPointerException e =
        assertThrows(NullPointerException.class, () -> builder.setPreCommand(null));
    assertEquals("Null preCommand", e.getMessage());
    // The failed setPreCommand call left the builder's earlier list in place, so the builder still
    // builds, and its preparator can be cleared to null.
    assertNull(builder.setStatementPreparator(null).build().statementPreparator());
  }

  @Test
  public void survivesJavaSerialization() throws Exception {
    JdbcAvroArgs args = create(Preparator.INSTANCE);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(args);
    }
    try (ObjectInputStream in =
        new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      // Deserialization makes a new object, so this check rests on equals, with the enum
      // preparator resolving back to the same constant.
      assertEquals(args, in.readObject());
    }
  }
}
