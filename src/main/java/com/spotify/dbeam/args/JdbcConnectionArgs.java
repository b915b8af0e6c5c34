package com.spotify.dbeam.args;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

/**
 * JDBC connection settings of an export: URL, user name and password.
 */
@AutoValue
public abstract class JdbcConnectionArgs implements Serializable {

  abstract String url();

  abstract String username();

  abstract String password();

  public static JdbcConnectionArgs create(String url, String username, String password) {
    return new AutoValue_JdbcConnectionArgs(url, username, password);
  }
}
