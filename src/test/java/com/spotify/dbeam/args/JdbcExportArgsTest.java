/*
 * Tests JdbcExportArgs built from a fixed helper. It covers read-back of every property, equality
 * of two separately built values, which properties build demands, the empty default of the input
 * schema, and null rejection by that schema's setter. The helper nests real JdbcAvroArgs and
 * QueryBuilderArgs values, so equality here also depends on theirs.
 */
package com.spotify.dbeam.args;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.time.Duration;
import java.util.Collections;
import java.util.Optional;

import org.apache.avro.Schema;
import org.junit.Test;

public class JdbcExportArgsTest {

  private static final String SCHEMA_JSON =
      "{\"type\": \"record\", \"name\": \"Row\", \"fields\": [{\"name\": \"id\", \"type\": \"long\"}]}";

  /**
   * Builds new nested args and a newly parsed schema on each call, with a null preparator.
   */
  private static JdbcExportArgs create() {
    JdbcAvroArgs avroArgs = JdbcAvroArgs.create(
        JdbcConnectionArgs.create("jdbc:h2:mem:test", "alice", "secret"),
        null, 500, "deflate6", Collections.emptyList(), "bytes", false);
    return JdbcExportArgs.create(avroArgs, QueryBuilderArgs.create("orders"), "ns",
        Optional.of("Orders"), Optional.empty(), true, Duration.ofMinutes(5),
        Optional.of(new Schema.Parser().parse(SCHEMA_JSON)));
  }

  @Test
  public void createsAndReadsBack() {
    JdbcExportArgs args = create();

    // username() is package-private, and it can be reached here because the test shares the
    // package of JdbcConnectionArgs.
    assertEquals("alice", args.jdbcAvroOptions().jdbcConnectionConfiguration().username());
    assertEquals(QueryBuilderArgs.create("orders"), args.queryBuilderArgs());
    assertEquals("ns", args.avroSchemaNamespace());
    assertEquals(Optional.of("Orders"), args.avroSchemaName());
    assertEquals(Optional.empty(), args.avroDoc());
    assertEquals(true, args.useAvroLogicalTypes());
    assertEquals(Duration.ofMinutes(5), args.exportTimeout());
    // Checking the record name confirms that the parsed Schema itself came through, not just a
    // present Optional.
    assertEquals("Row", args.inputAvroSchema().get().getName());
  }

  @Test
  public void equalArgsAreEqualWithEqualHashCode() {
    // Each call parses its own Schema, so equality rests on the schemas' content.
    assertEquals(create(), create());
    assertEquals(create().hashCode(), create().hashCode());
  }

  @Test
  public void buildNamesEveryMissingRequiredPropertyAndDefaultsTheOptionalOnes() {
    // With only the namespace set, the message lists the four other non-Optional properties. The
    // three Optional ones are absent from it because they default instead of failing.
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> new AutoValue_JdbcExportArgs.Builder().setAvroSchemaNamespace("ns").build());
    assertEquals("Missing required properties: jdbcAvroOptions queryBuilderArgs"
        + " useAvroLogicalTypes exportTimeout", e.getMessage());

    JdbcExportArgs args = new AutoValue_JdbcExportArgs.Builder()
        .setJdbcAvroOptions(create().jdbcAvroOptions())
        .setQueryBuilderArgs(QueryBuilderArgs.create("orders"))
        .setAvroSchemaNamespace("ns")
        .setUseAvroLogicalTypes(false)
        .setExportTimeout(Duration.ZERO)
        .build();
    assertEquals(Optional.empty(), args.inputAvroSchema());
  }

  @Test
  public void settersRejectNull() {
    NullPointerException e = assertThrows(NullPointerException.class,
        () -> new AutoValue_JdbcExportArgs.Builder().setInputAvroSchema(null));
    assertEquals("Null inputAvroSchema", e.getMessage());
  }
}
