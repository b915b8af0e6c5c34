/*
 * Holds the JDBC and Avro settings of an export as an immutable value. The static create call
 * fills every property through the AutoValue_JdbcAvroArgs builder, and builder() turns an existing
 * value back into a builder so that one property can be changed on a copy. The tests show value
 * equality, Java serialization, and missing-property checks in build. setPreCommand rejects null,
 * while the statement preparator may be null.
 */
package com.spotify.dbeam.args;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

public abstract class JdbcAvroArgs implements Serializable {

  public abstract JdbcConnectionArgs jdbcConnectionConfiguration();

  /**
   * This is the one property marked nullable, so a null preparator builds and reads back as null.
   */
  @Nullable
  public abstract StatementPreparator statementPreparator();

  public abstract int fetchSize();

  public abstract String avroCodec();

  public abstract List<String> preCommand();

  public abstract String arrayMode();

  public abstract Boolean nullableArrayItems();

  /**
   * Returns a builder preloaded with this value's properties; building it after one setter yields
   * a changed copy and leaves this value untouched.
   */
  abstract Builder builder();

  abstract static class Builder {

    abstract Builder setJdbcConnectionConfiguration(JdbcConnectionArgs jdbcConnectionConfiguration);

    abstract Builder setStatementPreparator(StatementPreparator statementPreparator);

    abstract Builder setFetchSize(int fetchSize);

    abstract Builder setAvroCodec(String avroCodec);

    abstract Builder setPreCommand(List<String> preCommand);

    abstract Builder setArrayMode(String arrayMode);

    abstract Builder setNullableArrayItems(Boolean nullableArrayItems);

    abstract JdbcAvroArgs build();
  }

  /**
   * Prepares the export's statement; handed in by the caller.
   */
  public interface StatementPreparator extends Serializable {
  }

  /**
   * Sets all seven properties in one builder chain, so build has nothing unset to report here.
   */
  public static JdbcAvroArgs create(
      JdbcConnectionArgs jdbcConnectionConfiguration,
      @Nullable StatementPreparator statementPreparator,
      int fetchSize,
      String avroCodec,
      List<String> preCommand,
      String arrayMode,
      Boolean nullableArrayItems) {
    return new AutoValue_JdbcAvroArgs.Builder()
        .setJdbcConnectionConfiguration(jdbcConnectionConfiguration)
        .setStatementPreparator(statementPreparator)
        .setFetchSize(fetchSize)
        .setAvroCodec(avroCodec)
        .setPreCommand(preCommand)
        .setArrayMode(arrayMode)
        .setNullableArrayItems(nullableArrayItems)
        .build();
  }
}
