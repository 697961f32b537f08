package aero.sita.psetest.automation.util;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Utility methods for handling Database
 *
 */
public final class DataBaseUtil {

    private DataBaseUtil() {

    }

    /**
     * Executing SQL query to get count out of the given SQL query.
     *
     * @param sqlQueryToExecute
     * @return The number of records in the given SQL query, or 0 if none was returned
     */
    public static int executeSQLQueryCount(String sqlQueryToExecute, JdbcTemplate jdbcTemplate) {

        // The query must return exactly one row and one column; zero rows throws rather than
        // giving 0.
        Integer count = jdbcTemplate.queryForObject(sqlQueryToExecute, Integer.class);
        // A SQL NULL value, such as SUM over no rows, becomes 0.
        if (count != null) {
            return count;
        } else return 0;
    }


    /**
     * Executing SQL query and return results
     *
     * @param sqlQueryToExecute
     *
     */

    public static List<Map<String,Object>> executeSQLQueryAndReturnResults(String sqlQueryToExecute, JdbcTemplate jdbcTemplate) {
        // One map per row, keyed by column name; no rows gives an empty list.
        return jdbcTemplate.queryForList(sqlQueryToExecute);
    }


    /**
     * Executes an update statement with the given parameters and returns the number of affected rows.
     */
    public static int executeQuery(String sqlQuery, Object[] params, JdbcTemplate jdbcTemplate){
        // The params fill the ? placeholders in order.
        return jdbcTemplate.update(sqlQuery, params);
    }
}
