package com.spotify.dbeam.args;

import com.google.auto.value.AutoValue;

/**
 * The base SQL query of an export, which reads every column of one table.
 */
@AutoValue
public abstract class QueryBuilder {

  abstract String query();

  public static QueryBuilder fromTableName(String tableName) {
    return new AutoValue_QueryBuilder("SELECT * FROM " + tableName);
  }
}
