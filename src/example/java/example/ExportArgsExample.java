/*
 * Parses four command-line values into complete export settings and prints them. The connection
 * values feed JdbcAvroArgs, the table name becomes QueryBuilderArgs with a row limit, and both are
 * joined with an inline Avro schema in JdbcExportArgs.
 */
package example;

import com.spotify.dbeam.args.JdbcAvroArgs;
import com.spotify.dbeam.args.JdbcConnectionArgs;
import com.spotify.dbeam.args.JdbcExportArgs;
import com.spotify.dbeam.args.QueryBuilderArgs;

import java.time.Duration;
import java.util.Collections;
import java.util.Optional;

import org.apache.avro.Schema;

/**
 * Builds the settings of an export of one table and prints them.
 * Arguments: JDBC URL, user name, password, table name.
 */
public class ExportArgsExample {

  public static void main(String[] args) {
    // Any other argument count prints the usage line and exits with status 2 before args is
    // indexed.
    if (args.length != 4) {
      System.err.println("usage: ExportArgsExample <jdbc-url> <username> <password> <table>");
      System.exit(2);
    }
    JdbcAvroArgs avroArgs = JdbcAvroArgs.create(
        JdbcConnectionArgs.create(args[0], args[1], args[2]),
        null, 10000, "deflate6", Collections.emptyList(), "bytes", false);
    // create sets the base query and a one-day period, and builder() carries them over, so only
    // the limit changes; it is stored as Optional.of(100L).
    QueryBuilderArgs queryArgs = QueryBuilderArgs.create(args[3]).builder().setLimit(100L).build();
    Schema schema = new Schema.Parser().parse(
        "{\"type\": \"record\", \"name\": \"Row\", \"fields\": [{\"name\": \"id\", \"type\": \"long\"}]}");
    JdbcExportArgs exportArgs = JdbcExportArgs.create(avroArgs, queryArgs, "example",
        Optional.empty(), Optional.empty(), true, Duration.ofHours(1), Optional.of(schema));
    System.out.println(exportArgs);
  }
}
