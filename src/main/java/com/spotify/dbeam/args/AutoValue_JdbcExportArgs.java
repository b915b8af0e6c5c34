/*
 * Holds the settings for one export: the JDBC-to-Avro read settings, the query-building arguments,
 * an Avro schema namespace with an optional name and doc, a logical-type flag, an export timeout
 * and an optional input Avro schema. Instances come only from the nested Builder's build(). Every
 * setter rejects null, and the three Optional properties start as Optional.empty(), so only the
 * five plain properties must be set. equals and hashCode cover all eight properties and rely on
 * the nested JdbcAvroArgs and QueryBuilderArgs values for their own equality.
 */
package com.spotify.dbeam.args;

import java.time.Duration;
import java.util.Optional;

import org.apache.avro.Schema;

final class AutoValue_JdbcExportArgs extends JdbcExportArgs {

  private final JdbcAvroArgs jdbcAvroOptions;
  private final QueryBuilderArgs queryBuilderArgs;
  private final String avroSchemaNamespace;
  /**
   * Never null after build(); an absent value is Optional.empty().
   */
  private final Optional<String> avroSchemaName;
  private final Optional<String> avroDoc;
  private final Boolean useAvroLogicalTypes;
  private final Duration exportTimeout;
  private final Optional<Schema> inputAvroSchema;
  private static final long serialVersionUID = 10595393104L;

  /**
   * Private, so only Builder.build() creates instances. It trusts build()'s checks and the
   * builder's empty-Optional defaults, so no field here is ever null.
   */
  private AutoValue_JdbcExportArgs(
      JdbcAvroArgs jdbcAvroOptions,
      QueryBuilderArgs queryBuilderArgs,
      String avroSchemaNamespace,
      Optional<String> avroSchemaName,
      Optional<String> avroDoc,
      Boolean useAvroLogicalTypes,
      Duration exportTimeout,
      Optional<Schema> inputAvroSchema) {
    this.jdbcAvroOptions = jdbcAvroOptions;
    this.queryBuilderArgs = queryBuilderArgs;
    this.avroSchemaNamespace = avroSchemaNamespace;
    this.avroSchemaName = avroSchemaName;
    this.avroDoc = avroDoc;
    this.useAvroLogicalTypes = useAvroLogicalTypes;
    this.exportTimeout = exportTimeout;
    this.inputAvroSchema = inputAvroSchema;
  }

  @Override
  public JdbcAvroArgs jdbcAvroOptions() {
    return jdbcAvroOptions;
  }

  @Override
  public QueryBuilderArgs queryBuilderArgs() {
    return queryBuilderArgs;
  }

  @Override
  public String avroSchemaNamespace() {
    return avroSchemaNamespace;
  }

  @Override
  public Optional<String> avroSchemaName() {
    return avroSchemaName;
  }

  @Override
  public Optional<String> avroDoc() {
    return avroDoc;
  }

  @Override
  public Boolean useAvroLogicalTypes() {
    return useAvroLogicalTypes;
  }

  @Override
  public Duration exportTimeout() {
    return exportTimeout;
  }

  @Override
  public Optional<Schema> inputAvroSchema() {
    return inputAvroSchema;
  }

  @Override
  public String toString() {
    // Optional fields print in Optional's own form, such as "Optional.empty" or "Optional[value]".
    return "JdbcExportArgs{"
        + "jdbcAvroOptions=" + jdbcAvroOptions + ", "
        + "queryBuilderArgs=" + queryBuilderArgs + ", "
        + "avroSchemaNamespace=" + avroSchemaNamespace + ", "
        + "avroSchemaName=" + avroSchemaName + ", "
        + "avroDoc=" + avroDoc + ", "
        + "useAvroLogicalTypes=" + useAvroLogicalTypes + ", "
        + "exportTimeout=" + exportTimeout + ", "
        + "inputAvroSchema=" + inputAvroSchema
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any JdbcExportArgs by the values its accessors return. Optionals compare by content,
    // so two empty avroDoc values are equal. Durations compare by length, so
    // Duration.ofSeconds(60) equals Duration.ofMinutes(1).
    if (o instanceof JdbcExportArgs) {
      JdbcExportArgs that = (JdbcExportArgs) o;
      return this.jdbcAvroOptions.equals(that.jdbcAvroOptions())
          && this.queryBuilderArgs.equals(that.queryBuilderArgs())
          && this.avroSchemaNamespace.equals(that.avroSchemaNamespace())
          && this.avroSchemaName.equals(that.avroSchemaName())
          && this.avroDoc.equals(that.avroDoc())
          && this.useAvroLogicalTypes.equals(that.useAvroLogicalTypes())
          && this.exportTimeout.equals(that.exportTimeout())
          && this.inputAvroSchema.equals(that.inputAvroSchema());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR scheme for each field in declaration order. h$ starts at 1,
    // becomes 1000003, and is then XORed with jdbcAvroOptions' hash. An empty Optional has hash 0,
    // so an unset avroDoc changes h$ only through the multiply step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= jdbcAvroOptions.hashCode();
    h$ *= 1000003;
    h$ ^= queryBuilderArgs.hashCode();
    h$ *= 1000003;
    h$ ^= avroSchemaNamespace.hashCode();
    h$ *= 1000003;
    h$ ^= avroSchemaName.hashCode();
    h$ *= 1000003;
    h$ ^= avroDoc.hashCode();
    h$ *= 1000003;
    h$ ^= useAvroLogicalTypes.hashCode();
    h$ *= 1000003;
    h$ ^= exportTimeout.hashCode();
    h$ *= 1000003;
    h$ ^= inputAvroSchema.hashCode();
    return h$;
  }

  /**
   * Has no explicit constructor, so a new Builder starts with the plain properties null and the
   * Optional ones empty.
   */
  static final class Builder extends JdbcExportArgs.Builder {
    private JdbcAvroArgs jdbcAvroOptions;
    private QueryBuilderArgs queryBuilderArgs;
    private String avroSchemaNamespace;
    /**
     * Starting empty lets build() leave this property unchecked; a caller that never sets it gets
     * Optional.empty().
     */
    private Optional<String> avroSchemaName = Optional.empty();
    private Optional<String> avroDoc = Optional.empty();
    private Boolean useAvroLogicalTypes;
    private Duration exportTimeout;
    private Optional<Schema> inputAvroSchema = Optional.empty();
    @Override
    JdbcExportArgs.Builder setJdbcAvroOptions(JdbcAvroArgs jdbcAvroOptions) {
      if (jdbcAvroOptions == null) {
        throw new NullPointerException("Null jdbcAvroOptions");
      }
      this.jdbcAvroOptions = jdbcAvroOptions;
      return this;
    }
    @Override
    JdbcExportArgs.Builder setQueryBuilderArgs(QueryBuilderArgs queryBuilderArgs) {
      if (queryBuilderArgs == null) {
        throw new NullPointerException("Null queryBuilderArgs");
      }
      this.queryBuilderArgs = queryBuilderArgs;
      return this;
    }
    @Override
    JdbcExportArgs.Builder setAvroSchemaNamespace(String avroSchemaNamespace) {
      if (avroSchemaNamespace == null) {
        throw new NullPointerException("Null avroSchemaNamespace");
      }
      this.avroSchemaNamespace = avroSchemaNamespace;
      return this;
    }
    @Override
    JdbcExportArgs.Builder setAvroSchemaName(Optional<String> avroSchemaName) {
      // A null Optional is rejected; pass Optional.empty() to clear the name.
      if (avroSchemaName == null) {
        throw new NullPointerException("Null avroSchemaName");
      }
      this.avroSchemaName = avroSchemaName;
      return this;
    }
    @Override
    JdbcExportArgs.Builder setAvroDoc(Optional<String> avroDoc) {
      if (avroDoc == null) {
        throw new NullPointerException("Null avroDoc");
      }
      this.avroDoc = avroDoc;
      return this;
    }
    @Override
    JdbcExportArgs.Builder setUseAvroLogicalTypes(Boolean useAvroLogicalTypes) {
      if (useAvroLogicalTypes == null) {
        throw new NullPointerException("Null useAvroLogicalTypes");
      }
      this.useAvroLogicalTypes = useAvroLogicalTypes;
      return this;
    }
    @Override
    JdbcExportArgs.Builder setExportTimeout(Duration exportTimeout) {
      // Only null is checked; a zero or negative Duration is stored as given.
      if (exportTimeout == null) {
        throw new NullPointerException("Null exportTimeout");
      }
      this.exportTimeout = exportTimeout;
      return this;
    }
    @Override
    JdbcExportArgs.Builder setInputAvroSchema(Optional<Schema> inputAvroSchema) {
      if (inputAvroSchema == null) {
        throw new NullPointerException("Null inputAvroSchema");
      }
      this.inputAvroSchema = inputAvroSchema;
      return this;
    }
    @Override
    JdbcExportArgs build() {
      // Checks only the five plain properties. The Optionals cannot be null, because they start
      // empty and their setters reject null. Example: setting only jdbcAvroOptions and
      // queryBuilderArgs fails with "Missing required properties: avroSchemaNamespace
      // useAvroLogicalTypes exportTimeout".
      if (this.jdbcAvroOptions == null
          || this.queryBuilderArgs == null
          || this.avroSchemaNamespace == null
          || this.useAvroLogicalTypes == null
          || this.exportTimeout == null) {
        StringBuilder missing = new StringBuilder();
        if (this.jdbcAvroOptions == null) {
          missing.append(" jdbcAvroOptions");
        }
        if (this.queryBuilderArgs == null) {
          missing.append(" queryBuilderArgs");
        }
        if (this.avroSchemaNamespace == null) {
          missing.append(" avroSchemaNamespace");
        }
        if (this.useAvroLogicalTypes == null) {
          missing.append(" useAvroLogicalTypes");
        }
        if (this.exportTimeout == null) {
          missing.append(" exportTimeout");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Optional fields are passed as they stand, so any that were never set reach the
      // instance as Optional.empty().
      return new AutoValue_JdbcExportArgs(
          this.jdbcAvroOptions,
          this.queryBuilderArgs,
          this.avroSchemaNamespace,
          this.avroSchemaName,
          this.avroDoc,
          this.useAvroLogicalTypes,
          this.exportTimeout,
          this.inputAvroSchema);
    }
  }

}
