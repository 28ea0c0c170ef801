/*
 * Checks LogShardingAlgorithm, which routes a logtime to tables named by year and month. A precise
 * value picks the one table for its month. A range keeps the available tables whose month lies
 * between its bounds, in list order, and an open side keeps every month beyond it. Here the
 * available tables are March, April and May 2010.
 */
package cn.com.dalbelia.zeus.web.sharding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.collect.Range;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.shardingsphere.api.sharding.standard.PreciseShardingValue;
import org.apache.shardingsphere.api.sharding.standard.RangeShardingValue;
import org.junit.jupiter.api.Test;

class LogShardingAlgorithmTest {

    /**
     * The tables are in month order, and results are compared as lists, so order matters.
     */
    private static final List<String> TABLES = Arrays.asList("bbs7_log_201003", "bbs7_log_201004", "bbs7_log_201005");

    private final LogShardingAlgorithm algorithm = new LogShardingAlgorithm();

    private static Date date(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
    }

    private List<String> route(Range<Date> range) {
        return (List<String>) algorithm.doSharding(TABLES, new RangeShardingValue<>("bbs7_log", "logtime", range));
    }

    @Test
    void preciseValueGoesToItsMonthsTable() throws Exception {
        assertEquals("bbs7_log_201004", algorithm.doSharding(TABLES,
                new PreciseShardingValue<>("bbs7_log", "logtime", date("2010-04-01 10:00:00"))));
    }

    @Test
    void rangeKeepsTheMonthsBetweenItsBounds() throws Exception {
        Date lower = date("2010-04-01 00:00:00");
        Date upper = date("2010-04-30 23:59:59");
        // Both bounds fall in April, so only April's table is kept.
        assertEquals(Arrays.asList("bbs7_log_201004"), route(Range.closed(lower, upper)));
        // No upper bound keeps April and every later month, which here is May.
        assertEquals(Arrays.asList("bbs7_log_201004", "bbs7_log_201005"), route(Range.atLeast(lower)));
        // The excluded upper bound, 23:59:59 on 30 April, still lies in April, so the range keeps
        // March and April.
        assertEquals(Arrays.asList("bbs7_log_201003", "bbs7_log_201004"), route(Range.lessThan(upper)));
        // A range with no bounds keeps all three tables.
        assertEquals(TABLES, route(Range.all()));
    }
}
