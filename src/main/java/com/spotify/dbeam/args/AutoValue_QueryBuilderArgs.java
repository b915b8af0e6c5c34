/*
 * Holds the inputs for building a query: a QueryBuilder base query, a required partition period,
 * and an optional row limit, partition column, partition instant, split column and query
 * parallelism. The nested Builder has two setters for each optional property. One takes the bare
 * value and wraps it with Optional.of; the other takes an Optional directly. build() requires only
 * the base query and the partition period. builder() on an instance returns a Builder filled with
 * its values, so variants can be derived and rebuilt.
 */
package com.spotify.dbeam.args;

import java.time.Instant;
import java.time.temporal.TemporalAmount;
import java.util.Optional;

final class AutoValue_QueryBuilderArgs extends QueryBuilderArgs {

  private final QueryBuilder baseSqlQuery;
  private final Optional<Long> limit;
  private final Optional<String> partitionColumn;
  private final Optional<Instant> partition;
  /**
   * Accepts any TemporalAmount, such as a java.time Duration or Period, and is the only required
   * property besides the base query.
   */
  private final TemporalAmount partitionPeriod;
  private final Optional<String> splitColumn;
  private final Optional<Integer> queryParallelism;
  private static final long serialVersionUID = 743935710161L;

  private AutoValue_QueryBuilderArgs(
      QueryBuilder baseSqlQuery,
      Optional<Long> limit,
      Optional<String> partitionColumn,
      Optional<Instant> partition,
      TemporalAmount partitionPeriod,
      Optional<String> splitColumn,
      Optional<Integer> queryParallelism) {
    this.baseSqlQuery = baseSqlQuery;
    this.limit = limit;
    this.partitionColumn = partitionColumn;
    this.partition = partition;
    this.partitionPeriod = partitionPeriod;
    this.splitColumn = splitColumn;
    this.queryParallelism = queryParallelism;
  }

  @Override
  QueryBuilder baseSqlQuery() {
    // Unlike the other accessors it is not public, so it can be called only from within this
    // package.
    return baseSqlQuery;
  }

  @Override
  public Optional<Long> limit() {
    return limit;
  }

  @Override
  public Optional<String> partitionColumn() {
    return partitionColumn;
  }

  @Override
  public Optional<Instant> partition() {
    return partition;
  }

  @Override
  public TemporalAmount partitionPeriod() {
    return partitionPeriod;
  }

  @Override
  public Optional<String> splitColumn() {
    return splitColumn;
  }

  @Override
  public Optional<Integer> queryParallelism() {
    return queryParallelism;
  }

  @Override
  public String toString() {
    return "QueryBuilderArgs{"
        + "baseSqlQuery=" + baseSqlQuery + ", "
        + "limit=" + limit + ", "
        + "partitionColumn=" + partitionColumn + ", "
        + "partition=" + partition + ", "
        + "partitionPeriod=" + partitionPeriod + ", "
        + "splitColumn=" + splitColumn + ", "
        + "queryParallelism=" + queryParallelism
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof QueryBuilderArgs) {
      QueryBuilderArgs that = (QueryBuilderArgs) o;
      // Matches any QueryBuilderArgs through its accessors. partitionPeriod uses its own class's
      // equals, so Duration.ofDays(1) and Period.ofDays(1) are not equal even though both span one
      // day.
      return this.baseSqlQuery.equals(that.baseSqlQuery())
          && this.limit.equals(that.limit())
          && this.partitionColumn.equals(that.partitionColumn())
          && this.partition.equals(that.partition())
          && this.partitionPeriod.equals(that.partitionPeriod())
          && this.splitColumn.equals(that.splitColumn())
          && this.queryParallelism.equals(that.queryParallelism());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the seven fields in declaration order: h$ goes from 1 to 1000003 and is XORed with the
    // base query's hash, and so on. Each empty Optional adds 0, so two builds that differ only in
    // which optional values are empty can still hash differently through the multiply steps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= baseSqlQuery.hashCode();
    h$ *= 1000003;
    h$ ^= limit.hashCode();
    h$ *= 1000003;
    h$ ^= partitionColumn.hashCode();
    h$ *= 1000003;
    h$ ^= partition.hashCode();
    h$ *= 1000003;
    h$ ^= partitionPeriod.hashCode();
    h$ *= 1000003;
    h$ ^= splitColumn.hashCode();
    h$ *= 1000003;
    h$ ^= queryParallelism.hashCode();
    return h$;
  }

  @Override
  public QueryBuilderArgs.Builder builder() {
    // Returns an independent Builder seeded with this instance's values; edits to it leave this
    // object unchanged.
    return new AutoValue_QueryBuilderArgs.Builder(this);
  }

  static final class Builder extends QueryBuilderArgs.Builder {
    private QueryBuilder baseSqlQuery;
    /**
     * Optional properties default to empty, so build() never needs to check them.
     */
    private Optional<Long> limit = Optional.empty();
    private Optional<String> partitionColumn = Optional.empty();
    private Optional<Instant> partition = Optional.empty();
    private TemporalAmount partitionPeriod;
    private Optional<String> splitColumn = Optional.empty();
    private Optional<Integer> queryParallelism = Optional.empty();
    /**
     * baseSqlQuery and partitionPeriod stay null until set, so build() fails if either setter is
     * skipped.
     */
    Builder() {
    }
    /**
     * Copies every value, so the result passes build() without more setter calls.
     */
    private Builder(QueryBuilderArgs source) {
      this.baseSqlQuery = source.baseSqlQuery();
      this.limit = source.limit();
      this.partitionColumn = source.partitionColumn();
      this.partition = source.partition();
      this.partitionPeriod = source.partitionPeriod();
      this.splitColumn = source.splitColumn();
      this.queryParallelism = source.queryParallelism();
    }
    @Override
    public QueryBuilderArgs.Builder setBaseSqlQuery(QueryBuilder baseSqlQuery) {
      if (baseSqlQuery == null) {
        throw new NullPointerException("Null baseSqlQuery");
      }
      this.baseSqlQuery = baseSqlQuery;
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setLimit(Long limit) {
      // Optional.of throws NullPointerException on null, so passing null here fails without the
      // "Null limit" message. Use the Optional overload with Optional.empty() to clear the limit.
      this.limit = Optional.of(limit);
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setLimit(Optional<Long> limit) {
      if (limit == null) {
        throw new NullPointerException("Null limit");
      }
      this.limit = limit;
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setPartitionColumn(String partitionColumn) {
      // Wraps in the same way as setLimit(Long), so a null column name throws from Optional.of.
      this.partitionColumn = Optional.of(partitionColumn);
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setPartitionColumn(Optional<String> partitionColumn) {
      if (partitionColumn == null) {
        throw new NullPointerException("Null partitionColumn");
      }
      this.partitionColumn = partitionColumn;
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setPartition(Instant partition) {
      // Wraps the Instant; passing null throws from Optional.of rather than clearing the
      // partition.
      this.partition = Optional.of(partition);
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setPartition(Optional<Instant> partition) {
      if (partition == null) {
        throw new NullPointerException("Null partition");
      }
      this.partition = partition;
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setPartitionPeriod(TemporalAmount partitionPeriod) {
      if (partitionPeriod == null) {
        throw new NullPointerException("Null partitionPeriod");
      }
      this.partitionPeriod = partitionPeriod;
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setSplitColumn(String splitColumn) {
      // Wraps the split column; clearing it requires the Optional overload.
      this.splitColumn = Optional.of(splitColumn);
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setSplitColumn(Optional<String> splitColumn) {
      if (splitColumn == null) {
        throw new NullPointerException("Null splitColumn");
      }
      this.splitColumn = splitColumn;
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setQueryParallelism(Integer queryParallelism) {
      // An int argument such as 4 is boxed to Integer and stored as Optional[4]; a null Integer
      // throws from Optional.of.
      this.queryParallelism = Optional.of(queryParallelism);
      return this;
    }
    @Override
    public QueryBuilderArgs.Builder setQueryParallelism(Optional<Integer> queryParallelism) {
      if (queryParallelism == null) {
        throw new NullPointerException("Null queryParallelism");
      }
      this.queryParallelism = queryParallelism;
      return this;
    }
    @Override
    public QueryBuilderArgs build() {
      // Only the two non-Optional properties are checked. Example: a builder with only
      // setBaseSqlQuery called fails with "Missing required properties: partitionPeriod".
      if (this.baseSqlQuery == null
          || this.partitionPeriod == null) {
        StringBuilder missing = new StringBuilder();
        if (this.baseSqlQuery == null) {
          missing.append(" baseSqlQuery");
        }
        if (this.partitionPeriod == null) {
          missing.append(" partitionPeriod");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Optional fields here are never null, because they start empty and every setter either
      // rejects null or wraps the value with Optional.of.
      return new AutoValue_QueryBuilderArgs(
          this.baseSqlQuery,
          this.limit,
          this.partitionColumn,
          this.partition,
          this.partitionPeriod,
          this.splitColumn,
          this.queryParallelism);
    }
  }

}
