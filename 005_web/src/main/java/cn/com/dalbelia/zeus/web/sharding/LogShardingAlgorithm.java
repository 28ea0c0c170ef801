/*
 * Routes log queries to physical tables named after the logic table plus a six-digit yyyyMM
 * suffix. The precise variant turns one Date value into its month's table name. The range variant
 * keeps each available table whose month lies within the range's bounds, treating a missing bound
 * as open. Both variants compare months only, never days or times.
 */
package cn.com.dalbelia.zeus.web.sharding;

import cn.com.dalbelia.zeus.core.support.SpringContextUtils;
import cn.com.dalbelia.zeus.web.entity.Activity;
import cn.com.dalbelia.zeus.web.service.IActivityService;

import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Optional;

import org.apache.shardingsphere.api.sharding.standard.PreciseShardingAlgorithm;
import org.apache.shardingsphere.api.sharding.standard.PreciseShardingValue;
import org.apache.shardingsphere.api.sharding.standard.RangeShardingAlgorithm;
import org.apache.shardingsphere.api.sharding.standard.RangeShardingValue;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements both the precise and the range interface, so equality and range conditions on the
 * Date sharding column resolve to the same monthly tables.
 */
public class LogShardingAlgorithm implements PreciseShardingAlgorithm, RangeShardingAlgorithm<Date> {
    final Logger logger = LoggerFactory.getLogger(LogShardingAlgorithm.class);

    @Override
    public String doSharding(Collection availableTargetNames, PreciseShardingValue shardingValue) {
        IActivityService activityService = SpringContextUtils.getBean(IActivityService.class);

        Activity activity = activityService.getById(1);
        // Optional supplies fallback text when no activity with id 1 exists, so the log line is
        // still written.
        logger.info("topic info:" + Optional.ofNullable(activity).map(Activity::getCity).orElse("activity is null"));

        // Target table is <logic table>_yyyyMM
        Date date = (Date)shardingValue.getValue();
        String year = String.format("%tY", date);
        // %tm zero-pads the month, so month 3 becomes 03 and the suffix always has six digits,
        // which matches the parse in the range variant.
        String month = String.format("%tm", date);
        return shardingValue.getLogicTableName() + "_" + year + month;
    }

    @Override
    public Collection<String> doSharding(Collection<String> availableTargetNames, RangeShardingValue<Date> shardingValue) {
        IActivityService activityService = SpringContextUtils.getBean(IActivityService.class);

        Activity activity = activityService.getById(1);
        logger.info("topic info:" + Optional.ofNullable(activity).map(Activity::getCity).orElse("activity is null"));

        Collection<String> availables = new ArrayList<>();
        Range<Date> valueRange = shardingValue.getValueRange();
        // Each candidate table is tested on its own, and a failed bound check skips it with
        // continue.
        for (String target : availableTargetNames) {
            // Six-digit yyyyMM suffix after the last underscore
            Integer shardValue = Integer.parseInt(target.substring(target.lastIndexOf("_") + 1, target.lastIndexOf("_") + 7));

            if (valueRange.hasLowerBound()) {
                Date lower = valueRange.lowerEndpoint();
                String year = String.format("%tY", lower);
                String month = String.format("%tm", lower);
                // Joining the year and the zero-padded month gives an integer that orders by
                // month; for example, year 2020 and month 11 give 202011.
                Integer start = Integer.parseInt(year + month);

                // Drops tables whose month precedes the lower bound's month. The bound's own month
                // is kept whether the endpoint is open or closed.
                if (start - shardValue > 0) continue;
            }
            if (valueRange.hasUpperBound()) {
                Date upper = valueRange.upperEndpoint();
                String year = String.format("%tY", upper);
                String month = String.format("%tm", upper);
                Integer end = Integer.parseInt(year + month);

                // Drops tables whose month follows the upper bound's month, which mirrors the
                // lower-bound check.
                if (end - shardValue < 0) continue;
            }

            availables.add(target);
        }
        // The result is empty when no table's month falls within the range.
        return availables;
    }
}
