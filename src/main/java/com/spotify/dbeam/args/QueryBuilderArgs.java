/*
 * Describes which rows an export reads: a base SELECT over one table, a partition period, and
 * optional limit, partition column and instant, split column and parallelism. create starts from a
 * table name and a one-day period. Further settings come from builder(), which copies the current
 * values. Each optional property has two setters, one taking the bare value and one taking an
 * Optional, and both fill the same Optional property.
 */
package com.spotify.dbeam.args;

import java.io.Serializable;
import java.time.Instant;
import java.time.Period;
import java.time.temporal.TemporalAmount;
import java.util.Optional;

public abstract class QueryBuilderArgs implements Serializable {

  abstract QueryBuilder baseSqlQuery();

  public abstract Optional<Long> limit();

  public abstract Optional<String> partitionColumn();

  public abstract Optional<Instant> partition();

  /**
   * Typed as TemporalAmount, so equality depends on the concrete type: Period.ofDays(1) and
   * Duration.ofDays(1) give unequal args, as the tests check.
   */
  public abstract TemporalAmount partitionPeriod();

  public abstract Optional<String> splitColumn();

  public abstract Optional<Integer> queryParallelism();

  public abstract Builder builder();

  public abstract static class Builder {

    public abstract Builder setBaseSqlQuery(QueryBuilder baseSqlQuery);

    public abstract Builder setLimit(Long limit);

    /**
     * Passing Optional.empty() clears a limit set earlier, which returns a copy to the unlimited
     * state.
     */
    public abstract Builder setLimit(Optional<Long> limit);

    public abstract Builder setPartitionColumn(String partitionColumn);

    public abstract Builder setPartitionColumn(Optional<String> partitionColumn);

    public abstract Builder setPartition(Instant partition);

    public abstract Builder setPartition(Optional<Instant> partition);

    public abstract Builder setPartitionPeriod(TemporalAmount partitionPeriod);

    public abstract Builder setSplitColumn(String splitColumn);

    public abstract Builder setSplitColumn(Optional<String> splitColumn);

    public abstract Builder setQueryParallelism(Integer queryParallelism);

    public abstract Builder setQueryParallelism(Optional<Integer> queryParallelism);

    public abstract QueryBuilderArgs build();
  }

  /**
   * Query args that read the whole table, with a partition period of one day.
   */
  public static QueryBuilderArgs create(String tableName) {
    // Only the two required properties are set; the optional ones stay Optional.empty(), so the
    // query reads the whole table with no limit.
    return new AutoValue_QueryBuilderArgs.Builder()
        .setBaseSqlQuery(QueryBuilder.fromTableName(tableName))
        .setPartitionPeriod(Period.ofDays(1))
        .build();
  }
}
