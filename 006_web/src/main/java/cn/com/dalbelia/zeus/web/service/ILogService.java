/*
 * Declares the log service: the inherited CRUD operations plus a lookup by log id within a time
 * window.
 */
package cn.com.dalbelia.zeus.web.service;

import cn.com.dalbelia.zeus.web.entity.Log;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.Date;
import java.util.List;

/**
 * <p>服务类</p>
 *
 */
public interface ILogService extends IService<Log> {

	List<Log> getLog(int logId,Date beginDate,Date endDate) throws Exception;
}
