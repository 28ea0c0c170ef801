/*
 * Implements log lookup on the inherited service methods by building a MyBatis-Plus condition and
 * listing the matching rows.
 */
package cn.com.dalbelia.zeus.web.service.impl;

import cn.com.dalbelia.zeus.web.entity.Log;
import cn.com.dalbelia.zeus.web.mapper.LogMapper;
import cn.com.dalbelia.zeus.web.service.ILogService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>服务实现类</p>
 *
 */
@Service
public class LogServiceImpl extends ServiceImpl<LogMapper, Log> implements ILogService {

	@Override
	public List<Log> getLog(int logId, Date beginDate, Date endDate) throws Exception {
		// Matches rows whose logid equals logId and whose logtime lies between the two dates, both
		// ends included as in SQL BETWEEN.
		LambdaQueryWrapper<Log> queryWrapper = Wrappers.<Log>lambdaQuery().eq(Log::getLogid,logId).between(Log::getLogtime, beginDate, endDate);
		
		return this.list(queryWrapper );
	}

}
