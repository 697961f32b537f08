/*
 * Runs the three DataBaseUtil helpers in turn on a two-row in-memory H2 table, and each step sees
 * the data the step before it left.
 */
package aero.sita.psetest.automation.util;

import static org.testng.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.testng.annotations.Test;

public class DataBaseUtilTest {

	@Test
	public void countsReadsAndUpdatesThroughJdbcTemplate() {
		// DriverManagerDataSource opens a new connection for each call, and DB_CLOSE_DELAY=-1
		// keeps the in-memory database and its table alive between those connections.
		JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource("jdbc:h2:mem:dbutil;DB_CLOSE_DELAY=-1"));
		jdbc.execute("CREATE TABLE flights (code VARCHAR(10), seats INT)");
		jdbc.update("INSERT INTO flights VALUES ('SI100', 120), ('SI200', 80)");

		assertEquals(DataBaseUtil.executeSQLQueryCount("SELECT COUNT(*) FROM flights", jdbc), 2);
		// No row has more than 500 seats, so SUM yields SQL NULL, which must come back as 0.
		assertEquals(DataBaseUtil.executeSQLQueryCount("SELECT SUM(seats) FROM flights WHERE seats > 500", jdbc), 0);

		List<Map<String, Object>> rows = DataBaseUtil.executeSQLQueryAndReturnResults("SELECT code, seats FROM flights ORDER BY code", jdbc);
		assertEquals(rows.size(), 2);
		// H2 upper-cases unquoted column names, hence the keys CODE and SEATS.
		assertEquals(rows.get(1).get("CODE"), "SI200");
		assertEquals(rows.get(1).get("SEATS"), 80);

		// Only SI200, at 80 seats, is under 100, so exactly one row changes.
		assertEquals(DataBaseUtil.executeQuery("UPDATE flights SET seats = ? WHERE seats < ?", new Object[] {100, 100}, jdbc), 1);
		assertEquals(DataBaseUtil.executeSQLQueryCount("SELECT seats FROM flights WHERE code = 'SI200'", jdbc), 100);
	}
}
