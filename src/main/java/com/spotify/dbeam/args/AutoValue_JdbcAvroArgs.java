/*
 * Holds the settings for reading JDBC rows into Avro: a connection configuration, an optional
 * statement preparator, a fetch size, an Avro codec name, a list of pre-commands, an array mode
 * and a nullable-array-items flag. Instances are made only through the nested Builder. Its setters
 * reject null for every property except the statement preparator, and its build() fails with a
 * list of every required property left unset. Calling builder() on an instance gives a new Builder
 * filled with the current values, so a caller can change one setting and rebuild. equals and
 * hashCode cover all seven properties in the same order.
 */
package com.spotify.dbeam.args;

import java.util.List;

import javax.annotation.Nullable;

final class AutoValue_JdbcAvroArgs extends JdbcAvroArgs {

  private final JdbcConnectionArgs jdbcConnectionConfiguration;
  private final JdbcAvroArgs.StatementPreparator statementPreparator;
  private final int fetchSize;
  private final String avroCodec;
  private final List<String> preCommand;
  private final String arrayMode;
  private final Boolean nullableArrayItems;
  private static final long serialVersionUID = 774966612L;

  /**
   * Private, so Builder.build() is the only caller. It does no null checks of its own and relies
   * on build() having already checked every required property.
   */
  private AutoValue_JdbcAvroArgs(
      JdbcConnectionArgs jdbcConnectionConfiguration,
      @Nullable JdbcAvroArgs.StatementPreparator statementPreparator,
      int fetchSize,
      String avroCodec,
      List<String> preCommand,
      String arrayMode,
      Boolean nullableArrayItems) {
    this.jdbcConnectionConfiguration = jdbcConnectionConfiguration;
    this.statementPreparator = statementPreparator;
    this.fetchSize = fetchSize;
    this.avroCodec = avroCodec;
    // The list reference is stored as given, not copied, so equals and hashCode see whatever the
    // list holds at the time they run.
    this.preCommand = preCommand;
    this.arrayMode = arrayMode;
    this.nullableArrayItems = nullableArrayItems;
  }

  @Override
  public JdbcConnectionArgs jdbcConnectionConfiguration() {
    return jdbcConnectionConfiguration;
  }

  @Nullable
  @Override
  public JdbcAvroArgs.StatementPreparator statementPreparator() {
    return statementPreparator;
  }

  @Override
  public int fetchSize() {
    return fetchSize;
  }

  @Override
  public String avroCodec() {
    return avroCodec;
  }

  @Override
  public List<String> preCommand() {
    return preCommand;
  }

  @Override
  public String arrayMode() {
    return arrayMode;
  }

  @Override
  public Boolean nullableArrayItems() {
    return nullableArrayItems;
  }

  @Override
  public String toString() {
    // Prints the fields in declaration order; a null preparator appears as "null".
    return "JdbcAvroArgs{"
        + "jdbcConnectionConfiguration=" + jdbcConnectionConfiguration + ", "
        + "statementPreparator=" + statementPreparator + ", "
        + "fetchSize=" + fetchSize + ", "
        + "avroCodec=" + avroCodec + ", "
        + "preCommand=" + preCommand + ", "
        + "arrayMode=" + arrayMode + ", "
        + "nullableArrayItems=" + nullableArrayItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any JdbcAvroArgs, not only this class, by reading the other object through its
    // accessors. Only the preparator is compared in a null-safe way; the other fields are
    // dereferenced directly because build() has ensured they are non-null.
    if (o instanceof JdbcAvroArgs) {
      JdbcAvroArgs that = (JdbcAvroArgs) o;
      return this.jdbcConnectionConfiguration.equals(that.jdbcConnectionConfiguration())
          && (this.statementPreparator == null ? that.statementPreparator() == null : this.statementPreparator.equals(that.statementPreparator()))
          && this.fetchSize == that.fetchSize()
          && this.avroCodec.equals(that.avroCodec())
          && this.preCommand.equals(that.preCommand())
          && this.arrayMode.equals(that.arrayMode())
          && this.nullableArrayItems.equals(that.nullableArrayItems());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in one field's hash, so
    // field order changes the result. Trace: h$ starts at 1 and becomes 1000003, then is XORed
    // with the connection configuration's hash. A null preparator adds 0, and fetchSize is XORed
    // in as its raw int value. Overflow wraps around as normal int arithmetic does.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= jdbcConnectionConfiguration.hashCode();
    h$ *= 1000003;
    h$ ^= (statementPreparator == null) ? 0 : statementPreparator.hashCode();
    h$ *= 1000003;
    h$ ^= fetchSize;
    h$ *= 1000003;
    h$ ^= avroCodec.hashCode();
    h$ *= 1000003;
    h$ ^= preCommand.hashCode();
    h$ *= 1000003;
    h$ ^= arrayMode.hashCode();
    h$ *= 1000003;
    h$ ^= nullableArrayItems.hashCode();
    return h$;
  }

  @Override
  JdbcAvroArgs.Builder builder() {
    // The returned Builder is separate from this instance, so setting values on it never changes
    // this object.
    return new AutoValue_JdbcAvroArgs.Builder(this);
  }

  static final class Builder extends JdbcAvroArgs.Builder {
    private JdbcConnectionArgs jdbcConnectionConfiguration;
    private JdbcAvroArgs.StatementPreparator statementPreparator;
    /**
     * Boxed Integer rather than int, so null can mean "never set" and build() can report fetchSize
     * as missing; setFetchSize's int argument is boxed into it.
     */
    private Integer fetchSize;
    private String avroCodec;
    private List<String> preCommand;
    private String arrayMode;
    private Boolean nullableArrayItems;
    /**
     * Starts with every field null, so each required property must be set before build().
     */
    Builder() {
    }
    /**
     * Copies all seven values, boxing fetchSize. A builder made from an existing instance
     * therefore passes build()'s checks with no further calls.
     */
    private Builder(JdbcAvroArgs source) {
      this.jdbcConnectionConfiguration = source.jdbcConnectionConfiguration();
      this.statementPreparator = source.statementPreparator();
      this.fetchSize = source.fetchSize();
      this.avroCodec = source.avroCodec();
      this.preCommand = source.preCommand();
      this.arrayMode = source.arrayMode();
      this.nullableArrayItems = source.nullableArrayItems();
    }
    @Override
    JdbcAvroArgs.Builder setJdbcConnectionConfiguration(JdbcConnectionArgs jdbcConnectionConfiguration) {
      // Rejecting null here reports the mistake at the call that passed it, not later at build().
      if (jdbcConnectionConfiguration == null) {
        throw new NullPointerException("Null jdbcConnectionConfiguration");
      }
      this.jdbcConnectionConfiguration = jdbcConnectionConfiguration;
      return this;
    }
    @Override
    JdbcAvroArgs.Builder setStatementPreparator(JdbcAvroArgs.StatementPreparator statementPreparator) {
      // Has no null check, because a null preparator is allowed and matches the @Nullable
      // accessor.
      this.statementPreparator = statementPreparator;
      return this;
    }
    @Override
    JdbcAvroArgs.Builder setFetchSize(int fetchSize) {
      this.fetchSize = fetchSize;
      return this;
    }
    @Override
    JdbcAvroArgs.Builder setAvroCodec(String avroCodec) {
      if (avroCodec == null) {
        throw new NullPointerException("Null avroCodec");
      }
      this.avroCodec = avroCodec;
      return this;
    }
    @Override
    JdbcAvroArgs.Builder setPreCommand(List<String> preCommand) {
      if (preCommand == null) {
        throw new NullPointerException("Null preCommand");
      }
      this.preCommand = preCommand;
      return this;
    }
    @Override
    JdbcAvroArgs.Builder setArrayMode(String arrayMode) {
      if (arrayMode == null) {
        throw new NullPointerException("Null arrayMode");
      }
      this.arrayMode = arrayMode;
      return this;
    }

    @Override
    JdbcAvroArgs.Builder setNullableArrayItems(Boolean nullableArrayItems) {
      if (nullableArrayItems == null) {
        throw new NullPointerException("Null nullableArrayItems");
      }
      this.nullableArrayItems = nullableArrayItems;
      return this;
    }

    @Override
    JdbcAvroArgs build() {
      // statementPreparator is left out because it may be null. Example: a builder with only the
      // connection configuration and fetch size set fails with "Missing required properties:
      // avroCodec preCommand arrayMode nullableArrayItems".
      if (this.jdbcConnectionConfiguration == null
          || this.fetchSize == null
          || this.avroCodec == null
          || this.preCommand == null
          || this.arrayMode == null
          || this.nullableArrayItems == null) {
        StringBuilder missing = new StringBuilder();
        if (this.jdbcConnectionConfiguration == null) {
          missing.append(" jdbcConnectionConfiguration");
        }
        if (this.fetchSize == null) {
          missing.append(" fetchSize");
        }
        if (this.avroCodec == null) {
          missing.append(" avroCodec");
        }
        if (this.preCommand == null) {
          missing.append(" preCommand");
        }
        if (this.arrayMode == null) {
          missing.append(" arrayMode");
        }
        if (this.nullableArrayItems == null) {
          missing.append(" nullableArrayItems");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing fetchSize here cannot throw, because the check above ensured it is non-null.
      return new AutoValue_JdbcAvroArgs(
          this.jdbcConnectionConfiguration,
          this.statementPreparator,
          this.fetchSize,
          this.avroCodec,
          this.preCommand,
          this.arrayMode,
          this.nullableArrayItems);
    }
  }

}
