/*
 * Routes log queries to month tables named as the logic table plus a yyyyMM suffix: an exact date
 * picks one table, and a date range keeps each available table whose month lies between the
 * bounds' months.
 */
package cn.com.dalbelia.zeus.web.sharding;

import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.shardingsphere.api.sharding.standard.PreciseShardingAlgorithm;
import org.apache.shardingsphere.api.sharding.standard.PreciseShardingValue;
import org.apache.shardingsphere.api.sharding.standard.RangeShardingAlgorithm;
import org.apache.shardingsphere.api.sharding.standard.RangeShardingValue;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogShardingAlgorithm implements PreciseShardingAlgorithm, RangeShardingAlgorithm<Date> {

	final Logger logger = LoggerFactory.getLogger(LogShardingAlgorithm.class);

	/**
	 * Builds the name from the date alone, e.g. logic table log and 2019-03-05 give log_201903.
	 */
	public String doSharding(Collection availableTargetNames, PreciseShardingValue shardingValue) {
		Date date = (Date) shardingValue.getValue();
		String year = String.format("%tY", date);
		String month = String.format("%tm", date);
		return shardingValue.getLogicTableName() + "_" + year + month;
	}

	public Collection<String> doSharding(Collection<String> availableTargetNames, RangeShardingValue<Date> shardingValue) {
		Collection<String> availables = new ArrayList<String>();
		Range<Date> valueRange = shardingValue.getValueRange();
		for (String target: availableTargetNames) {
			// Reads the six characters after the last underscore as yyyyMM, so log_201903 gives
			// 201903; a shorter suffix or non-digits throw.
			Integer shardValue = Integer.parseInt(target.substring(target.lastIndexOf("_")+1, target.lastIndexOf("_")+7));
			if (valueRange.hasLowerBound()) {
				Date lower = valueRange.lowerEndpoint();
				String year = String.format("%tY", lower);
				String month = String.format("%tm", lower);
				Integer start = Integer.parseInt(year+month);
				// Bounds compare by month only, open or closed alike: a lower bound of 2019-02-15
				// gives 201902, which keeps log_201902 and later.
				if (start-shardValue>0) continue;
			}
			if (valueRange.hasUpperBound()) {
				Date upper = valueRange.upperEndpoint();
				String year = String.format("%tY", upper);
				String month = String.format("%tm", upper);
				Integer end = Integer.parseInt(year+month);
				if (end-shardValue<0) continue;
			}
			availables.add(target);
		}
		return availables;
	}

}
