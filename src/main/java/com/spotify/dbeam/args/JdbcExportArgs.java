/*
 * Bundles one export's full settings: the JdbcAvroArgs connection and Avro options, the
 * QueryBuilderArgs query, Avro schema naming, the logical-type choice, a timeout and an optional
 * input schema. create fills all eight properties through the AutoValue_JdbcExportArgs builder.
 * The tests show that build fails while jdbcAvroOptions, queryBuilderArgs, useAvroLogicalTypes or
 * exportTimeout is unset, whereas an unset inputAvroSchema reads back as Optional.empty().
 */
package com.spotify.dbeam.args;

import java.io.Serializable;
import java.time.Duration;
import java.util.Optional;

import org.apache.avro.Schema;

public abstract class JdbcExportArgs implements Serializable {

  public abstract JdbcAvroArgs jdbcAvroOptions();

  public abstract QueryBuilderArgs queryBuilderArgs();

  public abstract String avroSchemaNamespace();

  public abstract Optional<String> avroSchemaName();

  public abstract Optional<String> avroDoc();

  public abstract Boolean useAvroLogicalTypes();

  public abstract Duration exportTimeout();

  /**
   * Optional.empty() is the way to leave the schema out, because setInputAvroSchema rejects a null
   * Optional.
   */
  public abstract Optional<Schema> inputAvroSchema();

  abstract static class Builder {

    abstract Builder setJdbcAvroOptions(JdbcAvroArgs jdbcAvroOptions);

    abstract Builder setQueryBuilderArgs(QueryBuilderArgs queryBuilderArgs);

    abstract Builder setAvroSchemaNamespace(String avroSchemaNamespace);

    abstract Builder setAvroSchemaName(Optional<String> avroSchemaName);

    abstract Builder setAvroDoc(Optional<String> avroDoc);

    abstract Builder setUseAvroLogicalTypes(Boolean useAvroLogicalTypes);

    abstract Builder setExportTimeout(Duration exportTimeout);

    abstract Builder setInputAvroSchema(Optional<Schema> inputAvroSchema);

    abstract JdbcExportArgs build();
  }

  /**
   * Takes every property, the Optional ones included, so each absent name, doc or schema is still
   * passed explicitly as Optional.empty().
   */
  public static JdbcExportArgs create(
      JdbcAvroArgs jdbcAvroOptions,
      QueryBuilderArgs queryBuilderArgs,
      String avroSchemaNamespace,
      Optional<String> avroSchemaName,
      Optional<String> avroDoc,
      Boolean useAvroLogicalTypes,
      Duration exportTimeout,
      Optional<Schema> inputAvroSchema) {
    return new AutoValue_JdbcExportArgs.Builder()
        .setJdbcAvroOptions(jdbcAvroOptions)
        .setQueryBuilderArgs(queryBuilderArgs)
        .setAvroSchemaNamespace(avroSchemaNamespace)
        .setAvroSchemaName(avroSchemaName)
        .setAvroDoc(avroDoc)
        .setUseAvroLogicalTypes(useAvroLogicalTypes)
        .setExportTimeout(exportTimeout)
        .setInputAvroSchema(inputAvroSchema)
        .build();
  }
}
