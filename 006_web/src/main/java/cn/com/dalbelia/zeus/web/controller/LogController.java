/*
 * Exposes /api/log endpoints: one reads log entries through ILogService for a fixed user argument
 * and time window, also printing a key that IdKeyGenerator produces for a table and column pair;
 * the other always raises a BusinessException.
 */
package cn.com.dalbelia.zeus.web.controller;

import cn.com.dalbelia.zeus.core.exceptions.BusinessException;
import cn.com.dalbelia.zeus.core.support.IdKeyGenerator;
import cn.com.dalbelia.zeus.web.entity.Log;
import cn.com.dalbelia.zeus.web.service.ILogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "日志相关接口", description = "日志接口请求")
@RestController
@RequestMapping("/api/log")
public class LogController {

    @Autowired
    ILogService logService;

    @Autowired
    IdKeyGenerator idKeyGenerator;



    @ApiOperation(value = "日志详情接口", notes = "获取日志详情")
    @RequestMapping("/hello")
    public List<Log> index() throws Exception {
        // Both bounds use the same pattern and day, so the window covers that whole day from
        // 00:00:00 up to and including 23:59:59.
        List<Log> logs = logService.getLog(7168226,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2010-04-01 00:00:00"),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2010-04-01 23:59:59"));
        System.out.println("idKeyGenerator=======" + idKeyGenerator.generate("bbs7_activity_item","activityitemid"));
        return logs;
    }
    @RequestMapping("/save")
    public void save(){
        throw new BusinessException("save error","123,4,455");

    }
}
